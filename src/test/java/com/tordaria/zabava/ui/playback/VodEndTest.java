package com.tordaria.zabava.ui.playback;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.playback.vod.view.VodPlayerFragment;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import ru.rt.video.app.tw.R;

/**
 * The end of a film: its stream (the backend's HLS playlist) lasts the film's 90 minutes; once the
 * credits start (the last minute) the player shows the credits' recommendations over the film,
 * and when the stream ends the player closes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class VodEndTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void showsTheRecommendationsOverTheCreditsAndClosesAtTheEnd() throws Exception {
        Activity main = app.start();
        VodPlayerScreen.signIn(app, main);
        VodPlayerScreen.watchedElsewhere(app, 11, 5330);
        Activity player = VodPlayerScreen.play(main, 11);
        VodPlayerFragment fragment = VodPlayerScreen.fragment(player);
        Assert.assertEquals(5_400_000, fragment.playerGlue.getPlayer().getDuration());
        Assert.assertNull(recommendations(player));

        // Into the credits (from 89:00): the recommendations come over the player.
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
        RunningApp.idle();
        RunningApp.save(player, new File("target/vod-credits.png"));
        Fragment recommendations = recommendations(player);
        Assert.assertNotNull(recommendations);
        List<String> cards = texts(recommendations.requireView(), new ArrayList<>());
        Assert.assertTrue(cards.toString(), cards.containsAll(Arrays.asList("The Long Road", "Laughing Matters", "Night Watchers")));
        // Each card's poster fills the card's poster area.
        View poster = recommendations.requireView().findViewById(R.id.mediaItemImage);
        Assert.assertEquals(((View) poster.getParent()).getHeight(), poster.getHeight());
        Assert.assertTrue(poster.getHeight() > 0);
        Assert.assertEquals(View.GONE, player.findViewById(R.id.playback_fragment).getVisibility());
        Assert.assertFalse(player.isFinishing());

        // The stream ends at 90:00: the player closes.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        RunningApp.idle();
        Assert.assertTrue(player.isFinishing());
    }

    private static Fragment recommendations(Activity player) {
        return ((FragmentActivity) player).getSupportFragmentManager().findFragmentByTag("VodRecommendationFragment");
    }

    /** The texts in a view's tree (the cards' titles under their posters). */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
