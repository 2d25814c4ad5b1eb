package app.startup3;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.test.platform.app.InstrumentationRegistry;
import com.tordaria.zabava.ui.authorization.AccountApp;
import com.tordaria.zabava.ui.mediaitem.list.Catalogue;
import com.tordaria.zabava.ui.salescreen.SaleScreenTest;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import ru.rt.video.app.tw.R;

/**
 * A series' seasons and episodes on its details screen: the Home card of the series opens its
 * details, whose seasons row shows the backend's first season with its episodes; the remote's right
 * key on its tab chooses the second season, and a click on one of its episodes opens that episode's
 * details, which show the series' seasons with the episode's own season chosen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SeriesSeasonsTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void seriesDetailsShowSeasonsAndEpisodes() throws Exception {
        // A TV has no touch screen: its windows are not in touch mode (the remote moves the focus).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity main = app.start();
        shownCard(main, "Harbour Town").performClick();
        Activity series = RunningApp.next(main);
        RunningApp.idle();
        List<String> texts = RunningApp.texts(series);
        Assert.assertTrue(texts.toString(), texts.containsAll(List.of("Season 1", "Episode 1", "Episode 2")));

        // The remote's keys: down from the Watch button to the "Season 1" tab, right to "Season 2", whose episodes replace Season 1's.
        SaleScreenTest.press(series, KeyEvent.KEYCODE_DPAD_DOWN);
        Catalogue.inWindow(series, "Season 1");
        SaleScreenTest.press(series, KeyEvent.KEYCODE_DPAD_RIGHT);
        RunningApp.save(series, new java.io.File("target/series-season2.png"));
        texts = RunningApp.texts(series);
        Assert.assertTrue(texts.toString(), texts.containsAll(List.of("Episode 3", "Harbour Town, a drama series")));
        // Down to the first episode card: its last line ("Free") shows whole, inside the window.
        SaleScreenTest.press(series, KeyEvent.KEYCODE_DPAD_DOWN);
        RunningApp.save(series, new java.io.File("target/series-episode-card.png"));
        View free = series.getWindow().getDecorView().findFocus().findViewById(R.id.purchaseState);
        Rect shown = new Rect();
        Assert.assertTrue(shown.toString(), free.getGlobalVisibleRect(shown) && shown.height() >= free.getHeight() && shown.bottom <= series.getWindow().getDecorView().getHeight());

        AccountApp.click(series, "Episode 3");
        Activity episode = RunningApp.next(series);
        Assert.assertEquals(series.getClass(), episode.getClass());
        RunningApp.idle();
        RunningApp.save(episode, new java.io.File("target/series-episode.png"));
        // Down to its seasons brings the description below them in.
        SaleScreenTest.press(episode, KeyEvent.KEYCODE_DPAD_DOWN);
        texts = RunningApp.texts(episode);
        Assert.assertTrue(texts.toString(), texts.containsAll(List.of("Harbour Town, season 2, episode 3, a drama episode", "Season 2", "Episode 1", "Episode 3")));
        // Its Season 2 cards show their screenshots and whole titles, inside the window.
        Catalogue.inWindow(episode, "Episode 3");
        for (ImageView poster : RunningApp.views(episode, ImageView.class)) {
            Assert.assertTrue(String.valueOf(poster.getDrawable()), poster.getId() != R.id.poster || poster.getDrawable() instanceof BitmapDrawable);
        }
        for (TextView title : RunningApp.views(episode, TextView.class)) {
            Assert.assertTrue(title.getText() + " broken", title.getId() != R.id.title || title.getLineCount() == 1);
        }
    }

    /** The card with the title (MediaItemDetailsTest.card), brought in by moving the rows' selection along as the right key does. */
    public static View shownCard(Activity activity, String title) throws InterruptedException {
        for (HorizontalGridView row : RunningApp.views(activity, HorizontalGridView.class)) {
            for (int i = 0; row.getAdapter() != null && i < row.getAdapter().getItemCount(); i++) {
                try {
                    return MediaItemDetailsTest.card(activity, title);
                } catch (AssertionError notYet) {
                    row.setSelectedPosition(i);
                    RunningApp.idle();
                }
            }
        }
        return MediaItemDetailsTest.card(activity, title);
    }
}
