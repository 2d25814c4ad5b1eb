package com.tordaria.zabava.ui.mediaitem.collection;

import android.app.Activity;
import app.startup3.MediaItemDetailsTest;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.mediaitem.list.Catalogue;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A collection: the card closing Home's "For the family" row (the backend's collection target,
 * collection 2) opens the collection screen, which shows the collection's name and description and
 * lists its items from the backend.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class MediaItemCollectionTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void homeRowCardOpensTheCollection() throws Exception {
        Activity collection = Catalogue.openFromHome(app.start(), 2, "All of For the family", MediaItemCollectionActivity.class);
        Assert.assertEquals(MediaItemCollectionActivity.class, collection.getClass());
        List<String> texts = RunningApp.texts(collection);
        Assert.assertTrue(texts.toString(), texts.containsAll(List.of("For the family", "Films for all ages")));
        // ... shown on the screen: the name and the description stand inside the window.
        Catalogue.inWindow(collection, "For the family");
        Catalogue.inWindow(collection, "Films for all ages");
        // ... and stays there once a card takes focus.
        MediaItemDetailsTest.card(collection, "Little Fox").requestFocus();
        RunningApp.idle();
        Catalogue.inWindow(collection, "For the family");
        Assert.assertEquals(List.of("Laughing Matters", "Little Fox", "Old Songs", "Open Air"), Catalogue.titles(collection));
    }
}
