/*
 * Gives one seeded media item a description far longer than three lines, then opens that item's
 * details from the main screen. A click on the description area must open the scrolled text
 * activity. That screen must show the item's name and the whole description as one text, placed
 * away from the window's top-left corner.
 */
package ru.rt.video.app.tw_scrolled_text;

import android.app.Activity;
import app.startup3.MediaItemDetailsTest;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.purchase.Checkout;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The scrolled text screen as the app opens it: on a media item's details whose description is
 * longer than its three lines, a click on the description opens the item's name and its whole
 * description on the scrolled text screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class ScrolledTextScreenTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theDetailsDescriptionOpensInTheScrolledTextScreen() throws Exception {
        // The sentence is 89 characters long, so twelve copies joined by spaces make 1079
        // characters.
        String description = String.join(" ", java.util.Collections.nCopies(12,
                "A family crosses the country in an old car, and every stop on the long road changes them."));
        // The store is edited before the app starts, so the backend already serves the long text.
        // Every item with this name gets the description.
        for (java.util.Map<String, Object> item : app.server.store.mediaItems) {
            if ("The Long Road".equals(item.get("name"))) {
                item.put("short_description", description);
            }
        }
        Activity main = app.start();
        MediaItemDetailsTest.card(main, "The Long Road").performClick();
        Activity details = RunningApp.next(main);
        RunningApp.idle();
        // performClick returns true only when a click listener ran, so this also proves that the
        // background is clickable.
        Assert.assertTrue(details.findViewById(ru.rt.video.app.tw.R.id.descriptionBackground).performClick());
        Activity scrolled = RunningApp.next(details);
        Assert.assertTrue(scrolled.getClass().getName(), scrolled instanceof ScrolledTextActivity);
        RunningApp.idle();
        List<String> texts = RunningApp.texts(scrolled);
        System.out.println("SCROLLED texts " + texts);
        // The description is matched as one whole string, so a shortened or ellipsized copy would
        // fail here.
        Assert.assertTrue(texts.toString(), texts.containsAll(List.of("The Long Road", description)));
        RunningApp.save(scrolled, new java.io.File("target/scrolled-text.png"));
        // Both coordinates must be positive, so the title is laid out inside the screen's margins
        // and not at the window's corner.
        Assert.assertTrue(Checkout.text(scrolled, "The Long Road").getLeft() > 0 && Checkout.text(scrolled, "The Long Road").getTop() > 0);
    }
}
