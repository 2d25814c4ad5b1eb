/*
 * Stores the given home screen channels data and enqueues a periodic WorkManager job that runs the
 * channel update worker once an hour while a network connection is available. The data goes into
 * the store first, and the job itself carries an empty input Data built from an empty map. The
 * work is unique under one name with the KEEP policy, so repeated calls update the stored data but
 * leave an already scheduled job unchanged.
 */
package app.homescreen2;

import android.content.Context;

import androidx.work.Data;
import androidx.work.NetworkType;

import app.ui.support.LastActivityStore;

import com.tordaria.zabava.ui.homescreenchannel.worker.HomeScreenChannelsUpdateService;

import home.screen.HomeScreenChannelsData;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;

import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;



/**
 * An implementation of {@link ChannelUpdateScheduler} that schedules hourly home screen channel updates
 * with the {@link HomeScreenChannelsUpdateService} worker while the device is connected to a network
 */
public final class WorkChannelUpdateScheduler implements ChannelUpdateScheduler {
    public final Context context;
    public final LastActivityStore channelsManager;

    public WorkChannelUpdateScheduler(Context context, LastActivityStore channelsManager) {
        this.context = context;
        this.channelsManager = channelsManager;
    }

    @Override
    public void schedule(HomeScreenChannelsData data) {
        HashMap<String, Object> values = new HashMap<>();
        Data workData = new Data(values);
        Data.toByteArrayInternal(workData);
        // Written on every call, even when the enqueue below keeps an existing job instead of
        // adding a new one.
        channelsManager.savedHomeScreenChannel.set(data);

        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        Constraints constraints = constraintsBuilder.build();

        PeriodicWorkRequest.Builder requestBuilder = new PeriodicWorkRequest.Builder(HomeScreenChannelsUpdateService.class, 1L, TimeUnit.HOURS);
        // workSpec is the same builder object, so the input data and constraints set through it
        // end up in the request built from requestBuilder.
        PeriodicWorkRequest.Builder workSpec = requestBuilder;
        workSpec.setInputData(workData);
        workSpec.setConstraints(constraints);
        PeriodicWorkRequest request = requestBuilder.build();

        WorkManager workManager = WorkManager.getInstance(context);
        // With KEEP, a pending or running job under this name is left alone and this new request
        // is dropped.
        workManager.enqueueUniquePeriodicWork("HOME_SCREEN_UPDATE_WORK", ExistingPeriodicWorkPolicy.KEEP, request);
    }
}
