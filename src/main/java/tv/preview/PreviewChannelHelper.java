package tv.preview;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;
import android.util.Log;

import j1.b_2;
import j1.c_2;
import j1.d_2;
import j1.e_2;
import j1.f_2;
import j1.g_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import home.screen.HomeScreenChannelProgram;

/**
 * Stateless singleton that syncs preview programs and channels with the TV provider through the
 * given context's content resolver.
 */
@SuppressLint("RestrictedApi")
public final class PreviewChannelHelper {

    public static final PreviewChannelHelper INSTANCE = new PreviewChannelHelper();

    /**
     * Finds an existing row whose content_id equals the decimal string of program.getId(). If one
     * matches, it is updated, otherwise a new row is inserted. An IllegalArgumentException is
     * logged, not thrown.
     */
    public final void addOrUpdatePreviewProgram(Context context, long channelId, HomeScreenChannelProgram program, List<e_2> existingPrograms) {

        // Linear scan. element stays null when no row carries this content_id, and null selects
        // the insert path below.
        Iterator<e_2> programIterator = existingPrograms.iterator();
        Object element;
        do {
            if (!programIterator.hasNext()) {
                element = null;
                break;
            }

            element = programIterator.next();
        } while (!Objects.equals(((e_2) element).a.getAsString("content_id"), String.valueOf(program.getId())));
        e_2 previousProgram = (e_2) element;

        e_2.a_2 builder = previousProgram == null ? new e_2.a_2() : new e_2.a_2(previousProgram);

        // add channel_id
        builder.a.put("channel_id", Long.valueOf(channelId));

        // add content_id
        String id = String.valueOf(program.getId());
        builder.a.put("content_id", id);

        // add title
        String title = program.getTitle();
        builder.a.put("title", title);

        // add poster_art_uri
        String uriString;
        Uri logo = Uri.parse(program.getLogo());

        if (logo != null) {
            uriString = logo.toString();
        } else {
            uriString = null;
        }

        builder.a.put("poster_art_uri", uriString);
        // Aspect ratio and type are the same fixed codes for every program, whatever the source
        // program holds.
        builder.a.put("poster_art_aspect_ratio", Integer.valueOf(5));

        builder.a.put("type", Integer.valueOf(0));

        // add deepLink
        Uri deepLink = Uri.parse(program.getDeepLink());

        if (deepLink != null) {
            uriString = deepLink.toString();
        } else {
            uriString = null;
        }

        builder.a.put("intent_uri", uriString);

        String description = program.getDescription();

        // Description and rating are written only when present. Absent values are not put as null.
        if (description != null) {
            builder.a.put("short_description", description);
        }

        // add genre
        String rating = program.getRating();

        // The rating string is stored in the genre column.
        if (rating != null) {
            builder.a.put("genre", rating);
        }

        Number duration = program.getDuration();

        if (duration != null) {
            // Duration arrives in seconds and is stored in milliseconds, e.g. 90 becomes 90000.
            int durationMillis = duration.intValue() * 1000;
            builder.a.put("duration_millis", Integer.valueOf(durationMillis));
        }

        e_2 previewProgram = new e_2(builder);

        try {
            // A SecurityException on insert is logged here and not rethrown, so the log line after
            // this block runs either way.
            if (previousProgram == null) {
                try {
                    ContentResolver resolver = context.getContentResolver();
                    Uri uri = resolver.insert(g_2.a, previewProgram.b());
                    ContentUris.parseId(uri);
                } catch (SecurityException e) {
                    Log.e("PreviewChannelHelper", "Your app's ability to insert data into the TvProvider may have been revoked.", e);
                }

                timber.log.Timber.Forest.d("Inserted program into channel: " + previewProgram);
            } else {
                d_2 channelHelper = new d_2(context);
                // A previous row with no _id is passed on as -1.
                Long programId = previousProgram.a.getAsLong("_id");
                channelHelper.e(programId == null ? -1L : programId.longValue(), previewProgram);

                timber.log.Timber.Forest.d("Updated program in channel: " + previewProgram);
            }
        } catch (IllegalArgumentException e) {
            timber.log.Timber.Forest.d(e, "Unable to add program: " + previewProgram);
        }

    }

    /**
     * Reads every preview program row and filters by channel in memory. A null channelId returns
     * all rows. Rows without channel_id count as -1. An empty cursor or an
     * IllegalArgumentException gives an empty list.
     */
    public final List<e_2> getPreviewPrograms(Context context, Long channelId) {

        List programs = new ArrayList<>();
        try {
            ContentResolver resolver = context.getContentResolver();
            Cursor cursor = resolver.query(
                    g_2.a,
                    e_2.d,
                    (String)null,
                    (String[])null,
                    (String)null);
            if (cursor != null && cursor.moveToFirst()) {
                while(true) {
                    b_2 program = e_2.a(cursor);
                    if (channelId != null) {
                        Long asLong = program.a.getAsLong("channel_id");
                        long targetChannelId = asLong == null ? -1L: asLong.longValue();
                        // Rows of other channels are skipped, and the loop ends when the cursor
                        // has no next row.
                        if (channelId.longValue() != targetChannelId) {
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

            if (cursor != null) {
                cursor.close();
            }
        } catch (IllegalArgumentException e) {
            timber.log.Timber.Forest.e(e, "Error retrieving preview programs");
        }

        return programs;
    }

    /**
     * Runs two passes over a channel list read once at the start. The first deletes every channel
     * not tied to the recommendation input id. The second keeps only the lowest-id channel whose
     * input id equals inputId and deletes the rest.
     */
    public final void removeChannels(Context context, String inputId) {


        Cursor cursor = context.getContentResolver()
                        .query(
                            f_2.a,
                            c_2.b_2.a,
                            null,
                            null,
                            null
                        );
        List<c_2> channels = new ArrayList<>();

        if (cursor != null && cursor.moveToFirst()) {
            do {
                c_2 channel = c_2.a(cursor);

                channels.add(channel);

            } while(cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }

        // every channel other than the recommendation channel is removed
        Iterator<c_2> channelIterator = channels.iterator();

        while(channelIterator.hasNext()) {
            c_2 element = channelIterator.next();

            String channelInputId = element.c();
            // A channel is kept only when its input id is non-empty and equal to the single
            // recommendation id.
            boolean isRecommendationChannel = channelInputId != null && channelInputId.length() != 0
                    && Collections.singletonList("ru.rt.video.app.RECOMMENDATION_CHANNEL_ID").contains(channelInputId);
            if (!isRecommendationChannel) {
                timber.log.Timber.Forest.d("remove " + element.b());
                ContentResolver resolver = context.getContentResolver();
                long id = element.b();
                Uri channelUri = TvContract.buildChannelUri(id);
                resolver.delete(channelUri, (String)null, (String[])null);
            }
        }

        List<c_2> inputChannels = new ArrayList<>();
        for (c_2 channel : channels) {
            if (Objects.equals(channel.c(), inputId)) {
                inputChannels.add(channel);
            }
        }
        // The smallest id wins. For example, ids 7, 3 and 5 keep 3, and 7 and 5 become duplicates.
        Iterator<c_2> firstChannelIterator = inputChannels.iterator();
        c_2 firstChannel;

        long minId;
        if (!firstChannelIterator.hasNext()) {
            firstChannel = null;
        } else {
            firstChannel = firstChannelIterator.next();
            if (firstChannelIterator.hasNext()) {
                c_2 candidate = firstChannel;
                minId = candidate.b();

                do {
                    c_2 next = firstChannelIterator.next();
                    long nextId = next.b();
                    if (minId > nextId) {
                        candidate = next;
                        minId = nextId;
                    }
                } while(firstChannelIterator.hasNext());

                firstChannel = candidate;
            }
        }

        // With no channel for inputId there is nothing more to remove.
        if (firstChannel == null) {
            return;
        } else {
            // channels of this input other than the one with the lowest id are duplicates
            List<c_2> duplicateChannels = new ArrayList<>();

            for (c_2 it : inputChannels) {
                if (it.b() != firstChannel.b()) {
                    duplicateChannels.add(it);
                }
            }

            Iterator<c_2> duplicateIterator = duplicateChannels.iterator();

            while(duplicateIterator.hasNext()) {
                c_2 element = duplicateIterator.next();


                timber.log.Timber.Forest.d("remove " + inputId + " with id =  " + element.b());
                ContentResolver resolver = context.getContentResolver();
                long id = element.b();
                Uri channelUri = TvContract.buildChannelUri(id);

                resolver.delete(channelUri, (String)null, (String[])null);
            }
        }
    }
}
