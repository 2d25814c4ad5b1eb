/*
 * Background work that copies a saved home-screen channel into the system TV provider. doWork
 * reads the stored channel data and loads the provider's channel rows. It updates the row whose
 * internal provider id matches, or publishes a new channel, and asks the system to make it
 * browsable when no loaded channel is browsable yet. It then publishes each program item on that
 * channel and deletes programs the data no longer holds. All of this runs while holding the lock
 * of the shared HomeScreenChannelsManager instance, and it depends on the constructor having
 * injected tvPreferences.
 */
package com.tordaria.zabava.ui.homescreenchannel.worker;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.Build;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import channels.HomeScreenChannelsManager;

import kotlin.collections.EmptyList;

import com.tordaria.zabava.ui.splash.SplashActivity;

import app.ui.support.LastActivityStore;

import app.lifecycle.ComponentCleanupHolder;

import home.screen.HomeScreenChannelProgram;
import home.screen.HomeScreenChannelsData;

import app.homescreen.ServiceInjector;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import logging.Logger2;

import ru.rt.video.app.tw.R;

import tvchannels.TvChannel;
import tvchannels.TvChannelHelper;
import tvchannels.TvChannelsContract;
import tvchannels.TvProgram;

public final class HomeScreenChannelsUpdateService extends Worker {
    public final Context context;
    /**
     * Filled by the injector in the constructor; doWork throws if it is still null.
     */
    public LastActivityStore tvPreferences;

    /**
     * Looks up a component that passes ComponentFilter, casts it to ServiceInjector and lets it
     * inject this worker's fields.
     */
    public HomeScreenChannelsUpdateService(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.context = context;
        ((ServiceInjector) ComponentCleanupHolder.instance.findComponent(new ComponentFilter())).injectService(this);
    }

    /**
     * Returns Failure when there is no saved data or the channel could not be published, Success
     * once programs are synced; any throwable is rethrown unchanged through sneakyThrow.
     */
    @Override
    public ListenableWorker.Result doWork() {
        try {
            LastActivityStore tvPreferences = this.tvPreferences;
            // Stays null unless the whole channel block completes, so it alone decides between
            // Success and Failure at the end.
            Long publishedChannelId = null;
            if (tvPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvPreferences");
                throw null;
            }
            HomeScreenChannelsData channelsData = tvPreferences.savedHomeScreenChannel.get();
            // Nothing was saved, so there is nothing to mirror; the failure carries empty output
            // data.
            if (channelsData == null) {
                androidx.work.Data emptyData = androidx.work.Data.EMPTY;
                return new ListenableWorker.Result.Failure(emptyData);
            }
            HomeScreenChannelsManager channelsManager = HomeScreenChannelsManager.INSTANCE;
            // Stored channel data is known to be present here, before any channel work starts.
            Intrinsics.checkNotNull(channelsData);
            // Holding the manager's lock keeps other code that locks the same instance from
            // interleaving with this read-then-write sequence on the provider.
            synchronized (channelsManager) {
                Intrinsics.checkNotNullParameter(context, "context");
                channelsManager.prepareChannel(context, channelsData.getId());
                Collection collection;
                try {
                    Cursor cursor = context.getContentResolver().query(TvChannelsContract.CONTENT_URI, TvChannel.Columns.PROJECTION, null, null, null);
                    ArrayList list = new ArrayList<>();
                    collection = list;
                    try {
                        // A null cursor or an empty result leaves the list empty.
                        if (cursor != null && cursor.moveToFirst()) {
                            do {
                                list.add(TvChannel.fromCursor(cursor));
                            } while (cursor.moveToNext());
                        }
                    } finally {
                        // Closing in finally releases the cursor even when reading a row throws.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    Intrinsics.checkNotNullExpressionValue(collection, "{\n            PreviewChannelHelper(context).allChannels\n        }");
                } catch (Exception e) {
                    // Any error while reading the provider falls back to an empty list, which
                    // makes the code below publish a new channel.
                    collection = EmptyList.INSTANCE;
                }
                Intent intent = new Intent(context, SplashActivity.class);
                intent.setAction("android.intent.action.MAIN");
                // 1 means ask the system to make the channel browsable; the check below clears it
                // to 0.
                int requestBrowsable = 1;
                // An intent: URI that the home screen
                // uses to open SplashActivity.
                Uri uri = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME));
                Intrinsics.checkNotNullExpressionValue(uri,
                        "parse(Intent(context, SplashActivity::class.java).apply { action = Intent.ACTION_MAIN }.toUri(Intent.URI_INTENT_SCHEME))");
                // Linear search for the first channel whose internal provider id equals the saved
                // id; candidate ends as null when none matches.
                Iterator iterator = collection.iterator();
                Object candidate;
                do {
                    if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = iterator.next();
                } while (!Intrinsics.areEqual(((TvChannel) candidate).getInternalProviderId(), channelsData.getId()));
                TvChannel existingChannel = (TvChannel) candidate;
                TvChannel.Builder builder;
                // With no match the builder starts empty; otherwise it is built from the existing
                // channel before the saved fields are written over it.
                if (existingChannel == null) {
                    builder = new TvChannel.Builder();
                } else {
                    builder = new TvChannel.Builder(existingChannel);
                }
                builder.logo = BitmapFactory.decodeResource(context.getResources(), channelsData.getLogo());
                builder.values.put("app_link_intent_uri", uri.toString());
                String title = channelsData.getTitle();
                builder.values.put("display_name", title.toString());
                String internalProviderId = channelsData.getId();
                // This value is what the search above matches on in the next run; if it changed,
                // each run would publish another channel instead of updating this one.
                builder.values.put("internal_provider_id", internalProviderId);
                String description = context.getString(R.string.app_description);
                builder.values.put("description", description.toString());
                TvChannel channel = builder.build();
                // Breaking out of this block skips program syncing and leaves publishedChannelId
                // null, so the run reports Failure.
                channelBlock: {
                    long channelId;
                    if (existingChannel != null) {
                        // An existing channel keeps its provider id, which the programs below are
                        // attached to.
                        new TvChannelHelper(context).updateChannel(existingChannel.getId(), channel);
                        Logger2.INSTANCE.debug(Intrinsics.stringPlus("Updated channel ", existingChannel.getId()));
                        channelId = existingChannel.getId();
                    } else {
                        try {
                            channelId = new TvChannelHelper(context).publishChannel(channel);
                            Logger2.INSTANCE.debug(Intrinsics.stringPlus("Published channel ", channelId));
                        } catch (Throwable e) {
                            Logger2.INSTANCE.error(e, "Unable to publish channel");
                            // A failed publish is logged rather than thrown, and the run ends as
                            // Failure.
                            break channelBlock;
                        }
                    }
                    // The channel is only made browsable when none of the existing channels is browsable yet
                    browsableCheck: {
                        // With no loaded channels the loop is skipped and requestBrowsable stays
                        // 1.
                        if (!collection.isEmpty()) {
                            Iterator channelIterator = collection.iterator();
                            Integer browsable;
                            do {
                                if (!channelIterator.hasNext()) {
                                    break browsableCheck;
                                }
                                browsable = ((TvChannel) channelIterator.next()).values.getAsInteger("browsable");
                            } while ((browsable != null && browsable.intValue() == 1 ? 1 : 0) == 0);
                            requestBrowsable = 0;
                        }
                    }
                    // TvContract.requestChannelBrowsable exists only from API level 26, so older
                    // devices skip the request.
                    if (requestBrowsable != 0 && Build.VERSION.SDK_INT >= 26) {
                        TvContract.requestChannelBrowsable(context, channelId);
                    }
                    // The published programs are fetched once and the same list is shared by every
                    // publishProgram call and the deletion step.
                    List<TvProgram> publishedPrograms = channelsManager.getPublishedPrograms(context, channelId);
                    for (HomeScreenChannelProgram program : channelsData.getItems()) {
                        HomeScreenChannelsManager.INSTANCE.publishProgram(context, channelId, program, publishedPrograms);
                    }
                    // The programs the new data no longer holds leave the channel.
                    channelsManager.deleteDroppedPrograms(context, channelsData.getItems(), publishedPrograms);
                    // Set only after the programs are synced, so a throw before this point never
                    // yields Success.
                    publishedChannelId = channelId;
                }
            }
            return publishedChannelId == null ? new ListenableWorker.Result.Failure() : new ListenableWorker.Result.Success();
        } catch (Throwable throwable) {
            // Rethrows the throwable itself instead of wrapping it in a RuntimeException.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast to T is erased, so the compiler accepts throwing any Throwable unchecked;
     * the RuntimeException return type lets the caller write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
