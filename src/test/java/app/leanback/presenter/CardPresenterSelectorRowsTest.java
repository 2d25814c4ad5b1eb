/*
 * A Robolectric test that builds a two-shelf MediaView and turns it into leanback rows with
 * MediaViewRowBuilder and the app's card presenters. It shows the rows in a RowsSupportFragment
 * and walks the resulting view tree. collectCards sorts what it finds into media card titles and
 * channel card containers. film and channel build the minimal data those cards need. The
 * assertions check for one row per block, the film titles in block order and a single channel
 * card.
 */
package app.leanback.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ObjectAdapter;
import app.cards.ChannelCardPresenter;
import app.cards.DetailedChannelCardPresenter;
import app.mediablock.MediaViewRowBuilder;
import app.ui.support.AndroidResources;
import app.util4.ResourceResolver;
import com.tordaria.zabava.ui.mediaview.widget.MediaItemWithTextAreaCardView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import ru.rt.video.app.networkdata.data.AgeLevel;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.MediaItem;
import ru.rt.video.app.networkdata.data.MediaItemType;
import ru.rt.video.app.networkdata.data.Ratings;
import ru.rt.video.app.networkdata.data.mediaview.DisplayType;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockChannelItem;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockMediaItem;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockType;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;
import ru.rt.video.app.networkdata.data.mediaview.ShelfMediaBlock;
import ru.rt.video.app.tw.R;
import ui.card2.LayoutCalculator;

/** The media view screen's rows, built and bound through the app's card presenters. */
@RunWith(RobolectricTestRunner.class)
public class CardPresenterSelectorRowsTest {

    @Test
    public void mediaViewRowsBindCardTitles() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        FragmentActivity activity = controller.get();
        // The leanback theme is set before setup so the views created during setup use it.
        activity.setTheme(R.style.Theme_Leanback);
        // setup drives the activity through create, start and resume, so a fragment can be added
        // to android.R.id.content afterwards.
        controller.setup();

        // Wired as the app component wires them (LayoutCalculator from the resolver, channel cards 0/4).
        ResourceResolver resources = new AndroidResources(activity);
        LayoutCalculator calculator = new LayoutCalculator(resources, null, 2);
        ChannelCardPresenter channels = new DetailedChannelCardPresenter(activity, calculator, 0, 4);
        CardPresenterSelector selector = new CardPresenterSelector(activity, channels, resources, calculator);

        // A content shelf with two films and a channel shelf with one channel. The expected counts
        // below (two rows, two titles and one channel card) follow from this data.
        MediaView mediaView = new MediaView(1, "Main", Arrays.asList(
                new ShelfMediaBlock(10, "New films", MediaBlockType.CONTENT, DisplayType.BLOCK, Arrays.asList(
                        new MediaBlockMediaItem(film(101, "Alpha")), new MediaBlockMediaItem(film(102, "Beta"))), null, null),
                new ShelfMediaBlock(20, "Channels", MediaBlockType.CHANNELS, DisplayType.BLOCK, Collections.singletonList(
                        new MediaBlockChannelItem(channel(7, "First"))), null, null)));
        ObjectAdapter rows = MediaViewRowBuilder.Companion.createAdapter(
                activity, mediaView, selector, channels, resources, calculator, null);

        RowsSupportFragment fragment = new RowsSupportFragment();
        fragment.setAdapter(rows);
        // commitNow attaches the fragment at once. Idling the main looper then runs the pending
        // layout and binding work, so the cards exist before the tree is walked.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // Media items get titled media cards; the channel gets the channel (logo) card, which has no title.
        List<String> titles = new ArrayList<>();
        List<View> channelCards = new ArrayList<>();
        collectCards(fragment.getView(), titles, channelCards);
        assertEquals(2, rows.size());
        // Titles are collected in depth-first tree order, so Alpha before Beta matches their order
        // in the shelf.
        assertEquals(Arrays.asList("Alpha", "Beta"), titles);
        assertEquals(1, channelCards.size());
    }

    private static void collectCards(View view, List<String> titles, List<View> channelCards) {
        // Descent stops at a media card or a channel card container. Views inside a card are never
        // counted again, and a channel card contributes no title.
        if (view instanceof MediaItemWithTextAreaCardView) {
            titles.add(((MediaItemWithTextAreaCardView) view).getCardTitle().getText().toString());
        } else if (view.getId() == R.id.channelCardContainer) {
            channelCards.add(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectCards(group.getChildAt(i), titles, channelCards);
            }
        }
    }

    /**
     * Only id and name vary. The age level is 12+ and the remaining fields are zero, false, null
     * or empty.
     */
    private static MediaItem film(int id, String name) {
        return new MediaItem(id, name, MediaItemType.FILM, 5400, null, 0, Collections.emptyList(),
                new AgeLevel(1, 12, "12+"), "2020", "", "",
                new Ratings(null, null, null, null, null, null), 0, null, null, null, null, null,
                false, 0, 0, null, null, null, false, null);
    }

    private static Channel channel(int number, String name) {
        // number is passed as both the first and the third constructor argument, and the age level
        // is 0+.
        return new Channel(number, name, number, null, null, null, null, new AgeLevel(1, 0, "0+"), null,
                null, null, null, null, Collections.emptyList(), false, false, false, false, false, false,
                false, null, null);
    }
}
