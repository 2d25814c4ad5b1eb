package ru.rt.video.app.tw.feature.tutorial;

import android.app.Activity;
import app.startup3.MenuMoves;
import app.startup3.RunningApp;
import app.ui.support.AppSettings;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The tutorial: on the first start the main screen opens the tutorial (once: the app notes it was
 * shown); its first scene shows its title, and the skip button closes it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class TutorialScreenTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theFirstStartShowsTheTutorialWhichSkipCloses() throws Exception {
        Activity main = app.start();
        Activity tutorial = MenuMoves.nextOf(main, TutorialActivity.class.getName());
        RunningApp.idle();
        Assert.assertFalse(AppSettings.instance.needToShowTutorial.getValue());
        List<String> texts = RunningApp.texts(tutorial);
        System.out.println("TUTORIAL texts " + texts);
        Assert.assertTrue(texts.toString(), texts.contains("Step 1"));

        Assert.assertTrue(tutorial.findViewById(ru.rt.video.app.tw.R.id.skip).performClick());
        Assert.assertTrue(tutorial.isFinishing());
    }
}
