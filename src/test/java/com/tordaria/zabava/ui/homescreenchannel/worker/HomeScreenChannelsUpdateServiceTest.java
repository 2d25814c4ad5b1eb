package com.tordaria.zabava.ui.homescreenchannel.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import app.homescreen2.WorkChannelUpdateScheduler;
import app.startup3.TvApplication;
import home.screen.HomeScreenChannelProgram;
import home.screen.HomeScreenChannelsData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The home-screen channels worker, built and started as WorkManager does (the default worker
 * factory, then startWork), publishes the channel the scheduler stored and its programs to the TV
 * provider. Robolectric has no TV provider, so a small one over TvContract's authority records
 * the rows.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenChannelsUpdateServiceTest {

    @Test
    public void theStoredChannelAndItsProgramsArePublishedToTheHomeScreen() throws Exception {
        TvProvider tv = Robolectric.buildContentProvider(TvProvider.class).create("android.media.tv").get();
        TvApplication app = (TvApplication) RuntimeEnvironment.getApplication();
        app.getTvAppComponent().getPreferencesStore().savedHomeScreenChannel.set(channel());

        assertEquals(new ListenableWorker.Result.Success(), worker(app).startWork().get());
        assertEquals(1, tv.channels.size());
        assertEquals("Recommended", tv.channels.get(0).getAsString("display_name"));
        assertTrue(tv.channels.get(0).getAsString("app_link_intent_uri").contains("SplashActivity"));
        assertEquals(2, tv.programs.size());
        assertEquals("First film", tv.programs.get(0).getAsString("title"));
        assertEquals(5400000L, (long) tv.programs.get(0).getAsLong("duration_millis"));
        assertEquals(tv.channels.get(0).getAsLong("_id"), tv.programs.get(1).getAsLong("channel_id"));
    }

    /**
     * The channel published with a third film, then the new data without it (stored where the
     * worker reads it): the publish removes the third film from the channel.
     */
    @Test
    public void aProgramTheNewDataDropsLeavesTheChannel() throws Exception {
        TvProvider tv = Robolectric.buildContentProvider(TvProvider.class).create("android.media.tv").get();
        TvApplication app = (TvApplication) RuntimeEnvironment.getApplication();
        HomeScreenChannelsUpdateService first = worker(app);
        List<HomeScreenChannelProgram> three = new ArrayList<>(channel().getItems());
        three.add(new HomeScreenChannelProgram(13, "Third film", "http://img/13.png", 600, "Gone", "app://media/13", "0+"));
        first.tvPreferences.savedHomeScreenChannel.set(new HomeScreenChannelsData("recommended", "Recommended", 0, three));
        first.startWork().get();
        assertEquals(3, tv.programs.size());
        first.tvPreferences.savedHomeScreenChannel.set(channel());

        assertEquals(new ListenableWorker.Result.Success(), worker(app).startWork().get());
        assertEquals(2, tv.programs.size());
        assertEquals("Second film", tv.programs.get(1).getAsString("title"));
    }

    /**
     * The scheduler stores the channel and enqueues the hourly work through WorkManager (set up as
     * work-testing's WorkManagerTestInitHelper does, which is not served for 2.7.1: an in-memory
     * database, work run on the calling thread, the real schedulers instead of its TestScheduler); the
     * network constraint is met, so WorkManager runs the worker, which publishes the channel.
     */
    @Test
    public void theScheduledWorkRunsAndPublishesTheChannel() throws Exception {
        TvProvider tv = Robolectric.buildContentProvider(TvProvider.class).create("android.media.tv").get();
        TvApplication app = (TvApplication) RuntimeEnvironment.getApplication();
        // A connected, validated network: what WorkManager's NETWORK CONNECTED constraint asks on API 26+.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        try {
            new WorkChannelUpdateScheduler(app, app.getTvAppComponent().getPreferencesStore()).schedule(channel());
            shadowOf(Looper.getMainLooper()).idle();

            List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("HOME_SCREEN_UPDATE_WORK").get();
            assertEquals(1, work.size());
            assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState()); // periodic: waits for its next hour
            assertEquals(1, tv.channels.size());
            assertEquals("Recommended", tv.channels.get(0).getAsString("display_name"));
            assertEquals(2, tv.programs.size());
        } finally {
            WorkManagerImpl.setDelegate(null);
        }
    }

    /** The worker, built with the default worker factory as WorkManager builds it. */
    private static HomeScreenChannelsUpdateService worker(TvApplication app) {
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, WorkerFactory.getDefaultWorkerFactory(), null, null);
        return (HomeScreenChannelsUpdateService) WorkerFactory.getDefaultWorkerFactory()
                .createWorkerWithDefaultFallback(app, HomeScreenChannelsUpdateService.class.getName(), params);
    }

    private static HomeScreenChannelsData channel() {
        return new HomeScreenChannelsData("recommended", "Recommended", 0,
                Arrays.asList(new HomeScreenChannelProgram(11, "First film", "http://img/11.png", 5400, "A film", "app://media/11", "12+"),
                        new HomeScreenChannelProgram(12, "Second film", "http://img/12.png", null, "Another", "app://media/12", "16+")));
    }

    /** Rows of the channel and preview program tables, in memory. */
    public static class TvProvider extends ContentProvider {
        final List<ContentValues> channels = new ArrayList<>();
        final List<ContentValues> programs = new ArrayList<>();
        long lastId;

        private List<ContentValues> table(Uri uri) {
            return uri.getPathSegments().get(0).equals("channel") ? channels : programs;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : table(uri)) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            ContentValues row = new ContentValues(values);
            row.put("_id", ++lastId);
            table(uri).add(row);
            return ContentUris.withAppendedId(uri, lastId);
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            row(uri).putAll(values);
            return 1;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return table(uri).remove(row(uri)) ? 1 : 0;
        }

        /** The row the uri's last segment names by its id. */
        private ContentValues row(Uri uri) {
            for (ContentValues row : table(uri)) {
                if (row.getAsLong("_id") == ContentUris.parseId(uri)) return row;
            }
            return null;
        }
    }
}
