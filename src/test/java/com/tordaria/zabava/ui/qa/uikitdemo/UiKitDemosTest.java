/*
 * Starts the app, builds the QA demo list from an explicit intent, then clicks each demo button
 * and checks the views of the demo it opens. open() reads the intent each click started and builds
 * that activity by class name. Two controller fields hold the list and the demo now open. Before
 * each new click, open() closes the previous demo and brings the list back, as Back would, so only
 * one demo is alive at a time. The list must be built before the first open().
 */
package com.tordaria.zabava.ui.qa.uikitdemo;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import app.startup3.RunningApp;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.UiKitButton;
import ru.rt.video.app.uikit.loader.UiKitLoaderIndicator;
import ru.rt.video.app.uikit.radiobutton.UIKitRadioButton;
import ru.rt.video.app.uikit.rating.UiKitRatingView;
import ru.rt.video.app.uikit.textview.UiKitTextView;

/**
 * The QA UI kit demos: Android starts the demo list from its explicit intent (a manifest activity
 * that no screen of the app opens); each of its buttons opens its demo, which shows the kit's views.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class UiKitDemosTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theDemoListOpensEachDemo() throws Exception {
        Activity main = app.start();
        // The intent names the demo list's class in the app's package. setup() drives the list
        // through create, start and resume before its buttons are clicked.
        list = Robolectric.buildActivity(QaUiKitViewsDemoActivity.class,
                new Intent().setClassName(main, QaUiKitViewsDemoActivity.class.getName())).setup();
        Activity demos = list.get();
        RunningApp.idle();

        Activity checkBox = open(demos, R.id.openUiKitCheckBox);
        Assert.assertFalse(RunningApp.views(checkBox, CheckBox.class).isEmpty());

        Activity radio = open(demos, R.id.openUiKitRadioButton);
        List<UIKitRadioButton> options = RunningApp.views(radio, UIKitRadioButton.class);
        // Four buttons in all, split into pairs by their titles, "Option 1"/"Option 2" and "Option
        // A"/"Option B".
        Assert.assertEquals(4, options.size());
        Assert.assertTrue(RunningApp.texts(radio).containsAll(List.of("Option 1", "Option 2", "Option A", "Option B")));
        // Choosing an option checks it alone in its group and toasts its title.
        Assert.assertTrue(options.get(1).findViewById(R.id.container).performClick());
        RunningApp.idle();
        // The checked field is read directly. Index 0 is the other button of the clicked one's
        // pair, so it must have been cleared.
        Assert.assertTrue(options.get(1).checked);
        Assert.assertFalse(options.get(0).checked);
        // The toast has its own view, so its title is read from the toast_text view inside it.
        android.widget.TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        Assert.assertEquals("Option 2", toast.getText().toString());

        Assert.assertFalse(RunningApp.views(open(demos, R.id.openUiKitButton), UiKitButton.class).isEmpty());
        Assert.assertFalse(RunningApp.views(open(demos, R.id.openUiKitTextView), UiKitTextView.class).isEmpty());
        Assert.assertTrue(RunningApp.texts(open(demos, R.id.openQaMiriRa)).containsAll(List.of("1", "0", "Eng")));
        Activity rating = open(demos, R.id.openUiKitRatingView);
        Assert.assertEquals(16, RunningApp.views(rating, UiKitRatingView.class).size());
        Assert.assertTrue(RunningApp.texts(rating).contains("9.1"));

        // The loader indicator demo opens over the list, in its guided step container.
        demo.pause();
        // Closes the rating demo just as open() would, but nothing is built afterwards. The loader
        // indicator is looked up in the list activity itself, and no started intent is read.
        list.restart().resume();
        demo.stop().destroy();
        Assert.assertTrue(demos.findViewById(R.id.openUiKitLoaderIndicator).performClick());
        RunningApp.idle();
        Assert.assertFalse(RunningApp.views(demos, UiKitLoaderIndicator.class).isEmpty());
    }

    /**
     * Set once in the test before any call to open(), which resumes, pauses and stops it around
     * each demo.
     */
    private ActivityController<QaUiKitViewsDemoActivity> list;
    /**
     * Null until the first open(); each call replaces it with the controller of the demo it opens.
     */
    private ActivityController<? extends Activity> demo;

    /** Back from the open demo (if any) to the list, then the list's button opens the next demo. */
    @SuppressWarnings("unchecked")
    private Activity open(Activity demos, int button) throws Exception {
        // The top activity pauses before the list resumes, and is stopped and destroyed only after
        // that, in the order Android uses when the top one finishes.
        if (demo != null) {
            demo.pause();
            list.restart().resume();
            demo.stop().destroy();
        }
        Assert.assertTrue(demos.findViewById(button).performClick());
        // The intent the click started. The assertion fails if the button opened nothing.
        Intent intent = RunningApp.startedActivity(demos);
        Assert.assertNotNull(intent);
        // The list is paused and stopped before the demo is set up, as when a new activity covers
        // it.
        list.pause().stop();
        // The demo class is resolved from the intent's component name; the cast is why unchecked
        // warnings are suppressed.
        demo = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        RunningApp.idle();
        return demo.get();
    }
}
