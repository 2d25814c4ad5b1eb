package app.startup3;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import backend.Store;
import com.tordaria.zabava.ui.purchase.Checkout;
import com.tordaria.zabava.ui.salescreen.SaleScreenTest;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import ru.rt.video.app.uikit.UiKitIconButton;

/**
 * A media item's details as the app opens them: a click on a Home row card opens the details screen,
 * which loads the item from the backend and shows its title, line of facts, description, genre and
 * the watch button; "add to favourites" asks a signed-out user to sign in first (the backend keeps
 * favourites per account).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class MediaItemDetailsTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void homeCardOpensItsDetails() throws Exception {
        Activity main = app.start();
        card(main, "The Long Road").performClick();
        Activity details = RunningApp.next(main);
        Assert.assertEquals("com.tordaria.zabava.ui.mediaitem.details.MediaItemDetailsActivity", details.getClass().getName());
        RunningApp.idle();
        List<String> texts = RunningApp.texts(details);
        // The title is the item's picture from the image server (the name shows as text only without one).
        Assert.assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(
                "2019 • drama • 1:30 • 12+", "The Long Road, a drama film", "drama", "Russia", "Watch")));

        RunningApp.save(details, new java.io.File("target/media-item-details.png"));
        // The blocks below the header start at its margin; an info row's value stands apart from its name.
        int margin = span(details, "2019 • drama • 1:30 • 12+")[0];
        Assert.assertEquals(margin, span(details, "The Long Road, a drama film")[0]);
        Assert.assertEquals(margin, span(details, "Countries")[0]);
        Assert.assertTrue(span(details, "Russia")[0] > span(details, "Countries")[1]);
        // The header's buttons (watch, favourites, rating) sit side by side inside the window.
        int right = 0;
        for (int id : new int[] {ru.rt.video.app.tw.R.id.watchButton, ru.rt.video.app.tw.R.id.mediaInfoFavorites, ru.rt.video.app.tw.R.id.mediaItemRatingButton}) {
            View button = details.findViewById(id);
            int[] xy = new int[2];
            button.getLocationInWindow(xy);
            Assert.assertTrue(button + " at " + xy[0], xy[0] >= right && xy[0] + button.getWidth() <= details.getWindow().getDecorView().getWidth());
            Assert.assertEquals(button + " height", details.findViewById(ru.rt.video.app.tw.R.id.watchButton).getHeight(), button.getHeight());
            right = xy[0] + button.getWidth();
        }

        View favourites = details.findViewById(ru.rt.video.app.tw.R.id.mediaInfoFavorites);
        Assert.assertTrue(favourites.isShown());
        // Its art carries its word, cut out of the square.
        Drawable art = ((UiKitIconButton) favourites).iconView.getDrawable();
        Assert.assertTrue(String.valueOf(art), art instanceof BitmapDrawable && ((BitmapDrawable) art).getBitmap().hasAlpha());
        favourites.performClick();
        Activity signIn = RunningApp.next(details);
        Assert.assertEquals("com.tordaria.zabava.ui.authorization.view.AuthorizationActivity", signIn.getClass().getName());

        // A film of two genres: the remote's down key goes from Watch to its first genre, right on to the second
        // and left back (the store's "_genres" gives the film its two).
        Store.find(app.server.store.mediaItems, 12).put("_genres", List.of("comedy", "drama"));
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        card(main, "Laughing Matters").performClick();
        Activity film = RunningApp.next(main);
        RunningApp.idle();
        SaleScreenTest.press(film, KeyEvent.KEYCODE_DPAD_DOWN);
        Assert.assertEquals("comedy", ((TextView) film.getWindow().getDecorView().findFocus()).getText().toString());
        SaleScreenTest.press(film, KeyEvent.KEYCODE_DPAD_RIGHT);
        Assert.assertEquals("drama", ((TextView) film.getWindow().getDecorView().findFocus()).getText().toString());
        SaleScreenTest.press(film, KeyEvent.KEYCODE_DPAD_LEFT);
        Assert.assertEquals("comedy", ((TextView) film.getWindow().getDecorView().findFocus()).getText().toString());
    }

    /** Selects Home in the main screen's menu (the restart after a sign-in opens the user's own page). */
    public static void home(Activity main) throws InterruptedException {
        for (androidx.fragment.app.Fragment fragment : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof androidx.leanback.app.BrowseSupportFragment) {
                ((androidx.leanback.app.BrowseSupportFragment) fragment).setSelectedPosition(0);
            }
        }
        RunningApp.idle();
    }

    /** The left and right edges in the window of the text view that shows the text. */
    static int[] span(Activity activity, String text) {
        View view = Checkout.text(activity, text);
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return new int[] {xy[0], xy[0] + view.getWidth()};
    }

    /** The card (the row's child) whose bound title is the given one. */
    public static View card(Activity activity, String title) {
        for (TextView text : RunningApp.views(activity, TextView.class)) {
            if (text.getId() == ru.rt.video.app.tw.R.id.itemTitle && text.getText().toString().equals(title)) {
                View v = text;
                while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
                    v = (View) v.getParent();
                }
                return v;
            }
        }
        throw new AssertionError("no card " + title + " on " + activity.getClass().getSimpleName() + ": " + RunningApp.texts(activity));
    }
}
