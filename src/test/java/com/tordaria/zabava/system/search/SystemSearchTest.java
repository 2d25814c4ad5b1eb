package com.tordaria.zabava.system.search;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import app.startup3.RunningApp;
import com.tordaria.zabava.system.search.redirect.SearchRedirectActivity;
import com.tordaria.zabava.ui.authorization.AccountApp;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The system's search entry: the system search asks the app's suggestion provider through a
 * ContentResolver (the searchable's authority and path, the typed text as the selection argument);
 * the chosen suggestion is sent to the app's searchable activity, SearchRedirectActivity, with its
 * extra data, and the app opens the item's details over the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SystemSearchTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void suggestionFromTheSystemSearchOpensTheItem() throws Exception {
        app.start();
        Uri uri = Uri.parse("content://ru.rt.video.app.tw.search/search/" + SearchManager.SUGGEST_URI_PATH_QUERY + "?limit=50");
        List<String> titles = new ArrayList<>();
        String extraData = null;
        try (Cursor cursor = app.app.getContentResolver().query(uri, null, " ?", new String[] {"Road"}, null)) {
            Assert.assertNotNull(cursor);
            while (cursor.moveToNext()) {
                titles.add(cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)));
                extraData = cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA));
            }
        }
        Assert.assertEquals(List.of("The Long Road"), titles);

        // The system sends the suggestion to the app's searchable activity (the SEARCH action's).
        Intent search = new Intent(Intent.ACTION_SEARCH).setPackage(app.app.getPackageName());
        ResolveInfo searchable = app.app.getPackageManager().resolveActivity(search, 0);
        Assert.assertEquals(SearchRedirectActivity.class.getName(), searchable.activityInfo.name);
        search.setClassName(app.app, searchable.activityInfo.name)
                .putExtra(SearchManager.EXTRA_DATA_KEY, extraData)
                .putExtra(SearchManager.USER_QUERY, "Road")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity redirect = RunningApp.launch(search);
        Activity details = RunningApp.launch(AccountApp.awaitStarted(redirect, "com.tordaria.zabava.ui.mediaitem.details.MediaItemDetailsActivity"));
        Assert.assertTrue(redirect.isFinishing());
        RunningApp.idle();
        Assert.assertTrue(RunningApp.texts(details).toString(), RunningApp.texts(details).contains("The Long Road, a drama film"));
    }
}
