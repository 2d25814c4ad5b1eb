/*
 * Starts the app on a first run and follows the tutorial activity that the main screen opens. The
 * test checks that the show-tutorial flag is cleared and that scene one shows its text and image.
 * Next must carry the MotionLayout to scene two, and Skip must finish the activity.
 */
package ru.rt.video.app.tw.feature.tutorial;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import androidx.constraintlayout.motion.widget.MotionLayout;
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
import org.robolectric.shadows.ShadowLooper;
import ru.rt.video.app.tw.R;

/**
 * The tutorial: on the first start the main screen opens the tutorial (once: the app notes it was
 * shown); its first scene shows its title, Next moves on to the second scene, and the skip button
 * closes it.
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
        // This flag is read after the idle round, once the tutorial has had the chance to record
        // that it was shown.
        Assert.assertFalse(AppSettings.instance.needToShowTutorial.getValue());
        List<String> texts = RunningApp.texts(tutorial);
        System.out.println("TUTORIAL texts " + texts);
        Assert.assertTrue(texts.toString(), texts.contains("Step 1"));
        RunningApp.save(tutorial, new java.io.File("target/tutorial-1.png"));
        Assert.assertNotNull(((android.widget.ImageView) tutorial.findViewById(R.id.peopleSceneOne)).getDrawable());

        // The scenes are held by the MotionLayout that is Next's parent, so a change of scene can
        // be read from its current state.
        MotionLayout scenes = (MotionLayout) tutorial.findViewById(R.id.next).getParent();
        Assert.assertTrue(tutorial.findViewById(R.id.next).performClick());
        // The transition plays as the window draws its frames.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888));
        // Twenty rounds of 50 ms give the transition about one second of real time, with a drawn
        // frame in each round.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            tutorial.getWindow().getDecorView().draw(canvas);
        }
        Assert.assertEquals(R.id.sceneTwo, scenes.getCurrentState());
        texts = RunningApp.texts(tutorial);
        // Step 1 must be gone as well, so the test confirms the scene changed rather than only
        // added text.
        Assert.assertTrue(texts.toString(), texts.contains("Step 2") && !texts.contains("Step 1"));
        RunningApp.save(tutorial, new java.io.File("target/tutorial-2.png"));

        Assert.assertTrue(tutorial.findViewById(R.id.skip).performClick());
        Assert.assertTrue(tutorial.isFinishing());
    }
}
