/*
 * Signs in, opens a film's details from the home screen and presses its rating button, which
 * starts the rating screen for a result. The test launches that intent itself, presses 8 and
 * confirms, then checks the rating in the backend store. Robolectric does not deliver the result
 * on its own, so the test hands it back to the details screen, whose rating button must then show
 * 8.
 */
package com.tordaria.zabava.ui.rating;

import android.app.Activity;
import android.content.Intent;
import app.startup3.MediaItemDetailsTest;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.authorization.AccountApp;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import ru.rt.video.app.tw.R;

/**
 * Rating a film: the details screen's rating button (a signed-in user) opens the rating screen;
 * choosing 8 and confirming sends the rating to the backend (kept for the account), and the details screen shows it on
 * its rating button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SetRatingTest {

    /**
     * Its nested app field reaches the backend store checked once the rating is sent.
     */
    private final AccountApp app = new AccountApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void ratingIsSentAndShownOnTheDetails() throws Exception {
        Activity main = app.signInAndRestart(app.start(), "user@example.com", "secret");
        MediaItemDetailsTest.home(main);
        MediaItemDetailsTest.card(main, "The Long Road").performClick();
        Activity details = RunningApp.next(main);
        RunningApp.idle();

        details.findViewById(R.id.mediaItemRatingButton).performClick();
        RunningApp.idle();
        // Kept whole: its intent is launched here and later passed back with the rating screen's
        // result.
        ShadowActivity.IntentForResult request = Shadows.shadowOf(details).getNextStartedActivityForResult();
        Assert.assertNotNull(request);
        Activity rating = RunningApp.launch(request.intent);
        Assert.assertEquals(SetRatingActivity.class, rating.getClass());
        RunningApp.idle();
        // The title and, on the rating buttons, the values they send.
        Assert.assertTrue(RunningApp.texts(rating).toString(), RunningApp.texts(rating).containsAll(List.of("Rate this Film", "10", "9", "8", "7", "6", "5", "4", "3", "2", "1")));
        RunningApp.save(rating, new java.io.File("target/set-rating.png"));

        rating.findViewById(R.id.eightRateButton).performClick();
        RunningApp.idle();
        rating.findViewById(R.id.setRatingButton).performClick();
        RunningApp.idle();

        // The user's ratings must be exactly one entry, key 11 with value 8; any other stored
        // rating fails the map equality.
        Assert.assertEquals(Map.of(11, 8), app.app.server.store.userRatings.get("user@example.com"));
        Assert.assertTrue(rating.isFinishing());
        ShadowActivity shadowRating = Shadows.shadowOf(rating);
        // Calls the details screen's result handling with the rating screen's result code and
        // intent.
        Shadows.shadowOf(details).receiveResult(request.intent, shadowRating.getResultCode(), shadowRating.getResultIntent());
        RunningApp.idle();
        // The expected text is built from the rating_button_title resource with 8 as its argument,
        // so it follows the resource's format.
        Assert.assertTrue(RunningApp.texts(details).toString(), RunningApp.texts(details).contains(details.getString(R.string.rating_button_title, 8)));
    }
}
