package channels;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import home.screen.HomeScreenChannelProgram;

import logging.Logger2;

import tvchannels.TvChannel;
import tvchannels.TvChannelHelper;
import tvchannels.TvChannelsContract;
import tvchannels.TvProgram;

/**
 * Keeps the app's home-screen channel and its programs in the TV provider. Callers lock on
 * INSTANCE while they update a channel.
 */
public final class HomeScreenChannelsManager {
    public static final HomeScreenChannelsManager INSTANCE = new HomeScreenChannelsManager();

    /** Preview program type of a movie (TvContract.PreviewPrograms.TYPE_MOVIE). */
    private static final int TYPE_MOVIE = 0;

    private HomeScreenChannelsManager() {
    }

    /**
     * Before the channel with this internal id is published or updated, removes the app's other
     * channels (those published under another id), so the home screen shows one row of the app.
     */
    public final void prepareChannel(Context context, String channelId) {
        TvChannelHelper helper = new TvChannelHelper(context);
        try (Cursor cursor = context.getContentResolver().query(TvChannelsContract.CONTENT_URI, TvChannel.Columns.PROJECTION, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            do {
                TvChannel channel = TvChannel.fromCursor(cursor);
                String internalId = channel.getInternalProviderId();
                if (internalId != null && !internalId.equals(channelId)) {
                    helper.deleteChannel(channel.getId());
                    Logger2.INSTANCE.debug("Deleted channel " + channel.getId());
                }
            } while (cursor.moveToNext());
        } catch (Exception e) {
            Logger2.INSTANCE.error(e, "Unable to read the published channels");
        }
    }

    /** The preview programs published in the channel; empty when they cannot be read. */
    public final List<TvProgram> getPublishedPrograms(Context context, long channelId) {
        List<TvProgram> programs = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(TvChannelsContract.previewProgramsOfChannel(channelId), TvProgram.PROJECTION, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    programs.add(TvProgram.fromCursor(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Logger2.INSTANCE.error(e, "Unable to read the published programs");
        }
        return programs;
    }

    /**
     * Publishes the program in the channel, or updates it when a program with its id is already
     * there (matched by internal provider id).
     */
    public final void publishProgram(Context context, long channelId, HomeScreenChannelProgram program, List<TvProgram> publishedPrograms) {
        String internalId = String.valueOf(program.getId());
        TvProgram existing = null;
        for (TvProgram published : publishedPrograms) {
            if (internalId.equals(published.getInternalProviderId())) {
                existing = published;
                break;
            }
        }
        ContentValues values = new ContentValues();
        values.put("channel_id", channelId);
        values.put("type", TYPE_MOVIE);
        values.put("title", program.getTitle());
        values.put("short_description", program.getDescription());
        values.put("poster_art_uri", program.getLogo());
        // The program's duration is in seconds; the provider takes milliseconds.
        if (program.getDuration() != null) {
            values.put("duration_millis", program.getDuration() * 1000L);
        }
        values.put("intent_uri", program.getDeepLink());
        values.put("content_rating", program.getRating());
        values.put("internal_provider_id", internalId);
        try {
            if (existing == null) {
                Uri uri = context.getContentResolver().insert(TvChannelsContract.PREVIEW_PROGRAMS_URI, values);
                Logger2.INSTANCE.debug("Published program " + (uri == null ? null : ContentUris.parseId(uri)));
            } else {
                context.getContentResolver().update(TvChannelsContract.previewProgramUri(existing.getId()), values, null, null);
                Logger2.INSTANCE.debug("Updated program " + existing.getId());
            }
        } catch (Exception e) {
            Logger2.INSTANCE.error(e, "Unable to publish program " + internalId);
        }
    }

    /**
     * Deletes from the channel the published programs (read before the publish) whose ids the new
     * programs no longer hold.
     */
    public final void deleteDroppedPrograms(Context context, List<HomeScreenChannelProgram> programs, List<TvProgram> publishedPrograms) {
        Set<String> keptIds = new HashSet<>();
        for (HomeScreenChannelProgram program : programs) {
            keptIds.add(String.valueOf(program.getId()));
        }
        for (TvProgram published : publishedPrograms) {
            if (!keptIds.contains(published.getInternalProviderId())) {
                try {
                    context.getContentResolver().delete(TvChannelsContract.previewProgramUri(published.getId()), null, null);
                    Logger2.INSTANCE.debug("Deleted program " + published.getId());
                } catch (Exception e) {
                    Logger2.INSTANCE.error(e, "Unable to delete program " + published.getId());
                }
            }
        }
    }
}
