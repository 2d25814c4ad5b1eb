/*
 * Keeps preview programs and channels in the TV provider in step with the app's data.
 * addOrUpdatePreviewProgram looks for a given program in a supplied list by content id, then
 * either inserts a new provider row or updates the matched one. getPreviewPrograms reads preview
 * program rows and filters them by channel. removeChannels reads every channel row once and
 * deletes in two passes: first the channels not owned by the recommendation input id, then every
 * channel of the given input except the one with the lowest id. The class keeps no state between
 * calls, so INSTANCE can be shared freely.
 */
package tv.preview;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;
import android.util.Log;

import androidx.tvprovider.media.tv.Channel;
import androidx.tvprovider.media.tv.PreviewProgram;
import androidx.tvprovider.media.tv.TvContractCompat;




import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import home.screen.HomeScreenChannelProgram;

@SuppressLint("RestrictedApi")
public final class PreviewChannelHelper {

    public static final PreviewChannelHelper INSTANCE = new PreviewChannelHelper();

    public final void addOrUpdatePreviewProgram(Context context, long channelId, HomeScreenChannelProgram program, List<PreviewProgram> existingPrograms) {

        // Linear search for the first existing program whose content id equals the decimal string
        // of program.getId(), for example id 42 matches content id "42". When nothing matches,
        // element ends as null, and that null later selects insert over update.
        Iterator<PreviewProgram> programIterator = existingPrograms.iterator();
        Object element;
        do {
            if (!programIterator.hasNext()) {
                element = null;
                break;
            }

            element = programIterator.next();
        } while (!Objects.equals(((PreviewProgram) element).getContentId(), String.valueOf(program.getId())));
        PreviewProgram previousProgram = (PreviewProgram) element;

        // Copying the matched program keeps every field this method does not set, as well as the
        // row id read later for the update. A fresh builder starts empty.
        PreviewProgram.Builder builder = previousProgram == null ? new PreviewProgram.Builder() : new PreviewProgram.Builder(previousProgram);

        // add channel_id
        builder.setChannelId(channelId);

        // add content_id
        String id = String.valueOf(program.getId());
        builder.setContentId(id);

        // add title
        String title = program.getTitle();
        builder.setTitle(title);

        // add poster_art_uri
        String uriString;
        Uri logo = Uri.parse(program.getLogo());

        if (logo != null) {
            uriString = logo.toString();
        } else {
            uriString = null;
        }

        builder.setPosterArtUri(uriString == null ? null : Uri.parse(uriString));
        builder.setPosterArtAspectRatio(5);

        builder.setType(0);

        // add deepLink
        Uri deepLink = Uri.parse(program.getDeepLink());

        if (deepLink != null) {
            uriString = deepLink.toString();
        } else {
            uriString = null;
        }

        builder.setIntentUri(uriString == null ? null : Uri.parse(uriString));

        // Description, genre and duration are written only when present. On an update, a null
        // value leaves the value copied from the previous program in place.
        String description = program.getDescription();

        if (description != null) {
            builder.setDescription(description);
        }

        // add genre
        String rating = program.getRating();

        if (rating != null) {
            // The program's rating is stored in the provider's genre column.
            builder.setGenre(rating);
        }

        Number duration = program.getDuration();

        if (duration != null) {
            // Duration arrives in seconds and is converted to milliseconds, so 90 becomes 90000.
            // The product is an int, so values above 2147483 seconds wrap around.
            int durationMillis = duration.intValue() * 1000;
            builder.setDurationMillis(durationMillis);
        }

        PreviewProgram previewProgram = builder.build();

        try {
            // A new program is inserted directly through the ContentResolver. If the provider
            // permission has been revoked, the failure is only logged and the method carries on.
            if (previousProgram == null) {
                try {
                    ContentResolver resolver = context.getContentResolver();
                    Uri uri = resolver.insert(TvContractCompat.PreviewPrograms.CONTENT_URI, previewProgram.toContentValues());
                    ContentUris.parseId(uri);
                } catch (SecurityException e) {
                    Log.e("PreviewChannelHelper", "Your app's ability to insert data into the TvProvider may have been revoked.", e);
                }

                timber.log.Timber.Forest.d("Inserted program into channel: " + previewProgram);
            } else {
                // An existing program is updated by its provider row id through the library
                // helper. A previous program without an id is passed as -1.
                androidx.tvprovider.media.tv.PreviewChannelHelper channelHelper = new androidx.tvprovider.media.tv.PreviewChannelHelper(context);
                Long programId = previousProgram.getId();
                channelHelper.updatePreviewProgram(programId == null ? -1L : programId.longValue(), previewProgram);

                timber.log.Timber.Forest.d("Updated program in channel: " + previewProgram);
            }
        } catch (IllegalArgumentException e) {
            // Argument failures from either the insert path or the update path are logged, not
            // rethrown, so one bad program does not abort the caller.
            timber.log.Timber.Forest.d(e, "Unable to add program: " + previewProgram);
        }

    }

    /**
     * Returns the rows whose channel id equals channelId, or every row when channelId is null. A
     * row with no channel id is compared as -1. On IllegalArgumentException, whatever was
     * collected so far is returned, so the result is never null but may be empty.
     */
    public final List<PreviewProgram> getPreviewPrograms(Context context, Long channelId) {

        List programs = new ArrayList<>();
        try {
            ContentResolver resolver = context.getContentResolver();
            // No selection is given to the query, so every preview program row is read and the
            // channel filter runs in Java, row by row.
            Cursor cursor = resolver.query(
                    TvContractCompat.PreviewPrograms.CONTENT_URI,
                    PreviewProgram.PROJECTION,
                    (String)null,
                    (String[])null,
                    (String)null);
            try {
            // A null cursor or an empty result leaves the list empty.
            if (cursor != null && cursor.moveToFirst()) {
                while(true) {
                    PreviewProgram program = PreviewProgram.fromCursor(cursor);
                    if (channelId != null) {
                        Long asLong = program.getChannelId();
                        long targetChannelId = asLong == null ? -1L: asLong.longValue();
                        if (channelId.longValue() != targetChannelId) {
                            // A non-matching row only advances the cursor and skips the add. The
                            // loop ends when moveToNext returns false.
                            if (!cursor.moveToNext()) {
                                break;
                            }
                            continue;
                        }
                    }

                    programs.add(program);
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }

            } finally {
            // Closing the cursor in finally releases it even when fromCursor throws.
            if (cursor != null) {
                cursor.close();
            }
            }
        } catch (IllegalArgumentException e) {
            timber.log.Timber.Forest.e(e, "Error retrieving preview programs");
        }

        return programs;
    }

    /**
     * Both deletion passes work on the list read up front, not on a fresh query.
     */
    public final void removeChannels(Context context, String inputId) {


        // Queries every channel visible to the app with no filter. A null cursor leaves the list
        // empty, and then nothing is deleted.
        Cursor cursor = context.getContentResolver()
                        .query(
                            TvContractCompat.Channels.CONTENT_URI,
                            Channel.PROJECTION,
                            null,
                            null,
                            null
                        );
        List<Channel> channels = new ArrayList<>();

        try {
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Channel channel = Channel.fromCursor(cursor);

                channels.add(channel);

            } while(cursor.moveToNext());
        }
        } finally {
        if (cursor != null) {
            cursor.close();
        }
        }

        // every channel other than the recommendation channel is removed
        Iterator<Channel> channelIterator = channels.iterator();

        while(channelIterator.hasNext()) {
            Channel element = channelIterator.next();

            String channelInputId = element.getInputId();
            // A channel is kept only when its input id is non-empty and equals the single entry of
            // the list. A null or empty input id counts as not being the recommendation channel,
            // so that channel is deleted.
            boolean isRecommendationChannel = channelInputId != null && channelInputId.length() != 0
                    && Collections.singletonList("ru.rt.video.app.RECOMMENDATION_CHANNEL_ID").contains(channelInputId);
            if (!isRecommendationChannel) {
                timber.log.Timber.Forest.d("remove " + element.getId());
                ContentResolver resolver = context.getContentResolver();
                long id = element.getId();
                Uri channelUri = TvContract.buildChannelUri(id);
                resolver.delete(channelUri, (String)null, (String[])null);
            }
        }

        List<Channel> inputChannels = new ArrayList<>();
        for (Channel channel : channels) {
            // Objects.equals lets a null inputId match channels whose input id is also null.
            if (Objects.equals(channel.getInputId(), inputId)) {
                inputChannels.add(channel);
            }
        }
        Iterator<Channel> firstChannelIterator = inputChannels.iterator();
        Channel firstChannel;

        long minId;
        // Finds the input's channel with the smallest id. With one channel, that channel is used
        // as is; with none, the method returns without deleting anything. Example: ids 7, 3 and 9
        // leave 3 as firstChannel.
        if (!firstChannelIterator.hasNext()) {
            firstChannel = null;
        } else {
            firstChannel = firstChannelIterator.next();
            if (firstChannelIterator.hasNext()) {
                Channel candidate = firstChannel;
                minId = candidate.getId();

                do {
                    Channel next = firstChannelIterator.next();
                    long nextId = next.getId();
                    // The strict comparison keeps the earlier channel when two ids are equal.
                    if (minId > nextId) {
                        candidate = next;
                        minId = nextId;
                    }
                } while(firstChannelIterator.hasNext());

                firstChannel = candidate;
            }
        }

        if (firstChannel == null) {
            return;
        } else {
            // channels of this input other than the one with the lowest id are duplicates
            List<Channel> duplicateChannels = new ArrayList<>();

            for (Channel it : inputChannels) {
                // Comparison is by id, so in the example channels 7 and 9 are collected as
                // duplicates and deleted below.
                if (it.getId() != firstChannel.getId()) {
                    duplicateChannels.add(it);
                }
            }

            Iterator<Channel> duplicateIterator = duplicateChannels.iterator();

            while(duplicateIterator.hasNext()) {
                Channel element = duplicateIterator.next();


                timber.log.Timber.Forest.d("remove " + inputId + " with id =  " + element.getId());
                ContentResolver resolver = context.getContentResolver();
                long id = element.getId();
                Uri channelUri = TvContract.buildChannelUri(id);

                resolver.delete(channelUri, (String)null, (String[])null);
            }
        }
    }
}
