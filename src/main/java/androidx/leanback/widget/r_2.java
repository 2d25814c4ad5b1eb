package androidx.leanback.widget;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.util.Base64;
import android.util.JsonReader;
import android.util.SparseBooleanArray;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import moxy.OnDestroyListener;

import ru.rt.video.app.networkdata.data.MediaPositionsResponse;
import ru.rt.video.app.networkdata.data.MyCollectionDictionary;
import ru.rt.video.app.networkdata.data.PaymentMethodsResponse;
import ru.rt.video.app.networkdata.data.RemindersDictionary;
import ru.rt.video.app.networkdata.data.RemindersList;
import ru.rt.video.app.payment.api.data.GetBankCardsResponse;

/**
 * Shared implementation of several callbacks; the instance id selects the behaviour.
 */
public final class r_2 implements i_2.c_2, app.rx.schedule.EventStore.Function, player.Bundleable.Creator,
        drm.DrmSessionManager.DrmSessionReference, extractor.ExtractorsFactory, mediacodec.MediaCodecUtil.ScoreProvider,
        versions.LibraryVersion.VersionExtractor, inject.Deferred.DeferredHandler,
        reportjson.ReportJsonTransform.ObjectParser, tasks.SuccessContinuation, io.reactivex.functions.BiFunction,
        OnDestroyListener {
    /**
     * Each shared instance fixes the id that every interface method switches on. Ids 5, 7, 9, 10
     * and 17 are handled in switches but have no instance here, so they come only through the
     * public constructor.
     */
    public static final r_2 c = new r_2(0);
    public static final r_2 d = new r_2(1);
    public static final r_2 e = new r_2(2);
    public static final r_2 f = new r_2(3);
    public static final r_2 g = new r_2(4);
    public static final r_2 h = new r_2(6);
    public static final r_2 i = new r_2(8);
    public static final r_2 j = new r_2(11);
    public static final r_2 k = new r_2(12);
    public static final r_2 l = new r_2(13);
    public static final r_2 m = new r_2(14);
    public static final r_2 n = new r_2(15);
    public static final r_2 o = new r_2(16);
    public static final r_2 p = new r_2(18);
    public static final r_2 q = new r_2(19);
    public static final r_2 r = new r_2(20);
    public static final r_2 s = new r_2(21);
    public static final r_2 t = new r_2(22);
    public static final r_2 u = new r_2(23);
    public static final r_2 v = new r_2(24);
    public static final r_2 w = new r_2(25);
    public static final r_2 x = new r_2(26);
    public static final r_2 y = new r_2(27);
    /**
     * Set once at construction. A method that does not list this id runs its default branch, so
     * one instance can serve several interfaces with different behaviour in each.
     */
    public final int b_5;

    public r_2(final int id) {
        this.b_5 = id;
    }

    @Override
    public Object a(final JsonReader reader) throws IOException {
        switch (this.b_5) {
            case 20: {
                encoders.DataEncoder encoder = reportjson.ReportJsonTransform.JSON_ENCODER;
                reader.beginObject();
                String filename = null;
                byte[] contents = null;
                // Keys may come in any order, and unknown keys are skipped. A repeated key
                // overwrites the earlier value.
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    Objects.requireNonNull(name);
                    if (!name.equals("filename")) {
                        if (!name.equals("contents")) {
                            reader.skipValue();
                            continue;
                        }
                        // Flag 2 is Base64.NO_WRAP. Malformed Base64 makes decode throw
                        // IllegalArgumentException, which ends the parse.
                        contents = Base64.decode(reader.nextString(), 2);
                        Objects.requireNonNull(contents, "Null contents");
                        continue;
                    }
                    filename = reader.nextString();
                    Objects.requireNonNull(filename, "Null filename");
                }
                reader.endObject();
                // Every missing property is collected before throwing, so the message names them
                // all, e.g. "Missing required properties: filename contents".
                String missing;
                if (filename == null) {
                    missing = " filename";
                } else {
                    missing = "";
                }
                if (contents == null) {
                    missing = strings.StringConcat.concat(missing, " contents");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException(strings.StringConcat.concat("Missing required properties:", missing));
                }
                return new report.ReportFile(filename, contents, null);
            }
            default: {
                return reportjson.ReportJsonTransform.parse(reader);
            }
        }
    }

    @Override
    public Object apply(final Object o) {
        switch (this.b_5) {
            case 1: {
                final Throwable throwable = (Throwable) o;
                final transport.Encoding encoding = app.rx.schedule.EventStore.ENCODING;
                throw new synchronization.SynchronizationException("Timed out while trying to acquire the lock.", throwable);
            }
            default: {
                return ((Cursor) o).moveToNext();
            }
        }
    }

    @Override
    public extractor.Extractor[] b() {
        switch (this.b_5) {
            case 9: {
                return extractor.ExtractorsFactory._lambda$static$0();
            }
            case 10: {
                return new extractor.Extractor[] { new mkv.MatroskaExtractor(0) };
            }
            case 11: {
                return new extractor.Extractor[] { new mp4.Mp4Extractor(0) };
            }
            default: {
                return new extractor.Extractor[] { new wav.WavExtractor() };
            }
        }
    }

    @Override
    public Object c(final Object first, final Object second) {
        switch (this.b_5) {
            case 23: {
                final List list2 = (List)first;
                final MediaPositionsResponse mediaPositionsResponse = (MediaPositionsResponse)second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list2, "dict");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaPositionsResponse, "list");
                return new kotlin.Pair<>(list2, mediaPositionsResponse);
            }
            case 24: {
                final MyCollectionDictionary myCollectionDictionary = (MyCollectionDictionary)first;
                final List list = (List)second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(myCollectionDictionary, "categories");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "items");
                return new kotlin.Pair<>(myCollectionDictionary, list);
            }
            case 25: {
                final PaymentMethodsResponse paymentMethodsResponse = (PaymentMethodsResponse)first;
                final GetBankCardsResponse bankCardsResponse = (GetBankCardsResponse)second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentMethodsResponse, "paymentMethods");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bankCardsResponse, "bankCardsResponse");
                return new kotlin.Pair<>(paymentMethodsResponse, bankCardsResponse);
            }
            default: {
                final RemindersDictionary remindersDictionary = (RemindersDictionary)first;
                final RemindersList remindersList = (RemindersList)second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(remindersDictionary, "dict");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(remindersList, "list");
                return new kotlin.Pair<>(remindersDictionary, remindersList);
            }
        }
    }

    @Override
    public String d(final Object o) {
        final Context context = (Context) o;
        int n = Build.VERSION.SDK_INT;
        String string = "";
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            string = "tv";
        }
        else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            string = "watch";
        }
        else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            string = "auto";
        }
        else if (n >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            string = "embedded";
        }
        return string;
    }

    @Override
    public int e(final Object o) {
        final mediacodec.MediaCodecInfo codecInfo = (mediacodec.MediaCodecInfo)o;
        boolean b = false;
        final Pattern pattern = mediacodec.MediaCodecUtil.CODEC_PATTERN;
        if (codecInfo.name.startsWith("OMX.google")) {
            b = true;
        }
        return b ? 1 : 0;
    }

    @Override
    public player.Bundleable f(final Bundle bundle) {
        final int id = this.b_5;
        boolean hasWindowColor = true;
        int i = 0;
        switch (id) {
            case 3: {
                // The rating type field must be 0. A missing key reads as -1, so it also fails
                // checkArgument.
                final int int8 = bundle.getInt(player.HeartRating.keyForField(0), -1);
                util.Assertions.checkArgument(int8 == 0);
                player.HeartRating rating;
                // The stored value is read only when the rated flag is set. Otherwise the rating
                // is created unrated.
                if (bundle.getBoolean(player.HeartRating.keyForField(1), false)) {
                    rating = new player.HeartRating(bundle.getBoolean(player.HeartRating.keyForField(2), false));
                }
                else {
                    rating = new player.HeartRating();
                }
                return rating;
            }
            case 4: {
                final com.google.android.exoplayer2.MediaMetadata.Builder builder = new com.google.android.exoplayer2.MediaMetadata.Builder();
                builder.title = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.keyForField(0));
                builder.artist = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.keyForField(1));
                builder.albumTitle = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.keyForField(2));
                builder.albumArtist = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.keyForField(3));
                builder.displayTitle = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.keyForField(4));
                builder.subtitle = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.keyForField(5));
                builder.description = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.keyForField(6));
                builder.mediaUri = (Uri)bundle.getParcelable(com.google.android.exoplayer2.MediaMetadata.keyForField(7));
                final byte[] byteArray = bundle.getByteArray(com.google.android.exoplayer2.MediaMetadata.keyForField(10));
                Integer integerFromBundle;
                // The artwork type stays null when its key is absent, so absent is kept apart from
                // a stored 0.
                if (bundle.containsKey(com.google.android.exoplayer2.MediaMetadata.keyForField(29))) {
                    integerFromBundle = w_2.a(29, bundle);
                }
                else {
                    integerFromBundle = null;
                }
                // The array is cloned, so the metadata does not share the byte array held in the
                // bundle.
                builder.artworkData = ((byteArray == null) ? null : (byte[]) byteArray.clone());
                builder.artworkDataType = integerFromBundle;
                builder.artworkUri = (Uri)bundle.getParcelable(com.google.android.exoplayer2.MediaMetadata.keyForField(11));
                builder.writer = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.keyForField(22));
                builder.composer = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.keyForField(23));
                builder.conductor = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.keyForField(24));
                builder.genre = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.keyForField(27));
                builder.compilation = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.keyForField(28));
                builder.extras = bundle.getBundle(com.google.android.exoplayer2.MediaMetadata.keyForField(1000));
                // A nested rating is restored only when its key holds a non-null bundle. Otherwise
                // the field keeps the builder's value.
                if (bundle.containsKey(com.google.android.exoplayer2.MediaMetadata.keyForField(8))) {
                    final Bundle bundle2 = bundle.getBundle(com.google.android.exoplayer2.MediaMetadata.keyForField(8));
                    if (bundle2 != null) {
                        builder.userRating = (player.Rating) ((creators.RatingCreator) player.Rating.CREATOR).f(bundle2);
                    }
                }
                if (bundle.containsKey(com.google.android.exoplayer2.MediaMetadata.keyForField(9))) {
                    final Bundle bundle3 = bundle.getBundle(com.google.android.exoplayer2.MediaMetadata.keyForField(9));
                    if (bundle3 != null) {
                        builder.overallRating = (player.Rating) ((creators.RatingCreator) player.Rating.CREATOR).f(bundle3);
                    }
                }
                // Each numeric field is set only when its key is present, so absent fields keep
                // the builder's defaults instead of becoming 0.
                if (bundle.containsKey(com.google.android.exoplayer2.MediaMetadata.keyForField(12))) {
                    builder.trackNumber = w_2.a(12, bundle);
                }
                if (bundle.containsKey(com.google.android.exoplayer2.MediaMetadata.keyForField(13))) {
                    builder.totalTrackCount = w_2.a(13, bundle);
                }
                if (bundle.containsKey(com.google.android.exoplayer2.MediaMetadata.keyForField(14))) {
                    builder.folderType = w_2.a(14, bundle);
                }
                if (bundle.containsKey(com.google.android.exoplayer2.MediaMetadata.keyForField(15))) {
                    builder.isPlayable = bundle.getBoolean(com.google.android.exoplayer2.MediaMetadata.keyForField(15));
                }
                if (bundle.containsKey(com.google.android.exoplayer2.MediaMetadata.keyForField(16))) {
                    builder.recordingYear = w_2.a(16, bundle);
                }
                if (bundle.containsKey(com.google.android.exoplayer2.MediaMetadata.keyForField(17))) {
                    builder.recordingMonth = w_2.a(17, bundle);
                }
                if (bundle.containsKey(com.google.android.exoplayer2.MediaMetadata.keyForField(18))) {
                    builder.recordingDay = w_2.a(18, bundle);
                }
                if (bundle.containsKey(com.google.android.exoplayer2.MediaMetadata.keyForField(19))) {
                    builder.releaseYear = w_2.a(19, bundle);
                }
                if (bundle.containsKey(com.google.android.exoplayer2.MediaMetadata.keyForField(20))) {
                    builder.releaseMonth = w_2.a(20, bundle);
                }
                if (bundle.containsKey(com.google.android.exoplayer2.MediaMetadata.keyForField(21))) {
                    builder.releaseDay = w_2.a(21, bundle);
                }
                if (bundle.containsKey(com.google.android.exoplayer2.MediaMetadata.keyForField(25))) {
                    builder.discNumber = w_2.a(25, bundle);
                }
                if (bundle.containsKey(com.google.android.exoplayer2.MediaMetadata.keyForField(26))) {
                    builder.totalDiscCount = w_2.a(26, bundle);
                }
                return builder.build();
            }
            case 5: {
                final player.Player.Commands empty = player.Player.Commands.EMPTY;
                // Integer.toString(0, 36) is "0". A missing list gives the shared EMPTY commands.
                // A duplicate command id sets the same flag twice, which has no further effect.
                final ArrayList<Integer> integerArrayList = bundle.getIntegerArrayList(Integer.toString(0, 36));
                player.Player.Commands commands;
                if (integerArrayList == null) {
                    commands = player.Player.Commands.EMPTY;
                }
                else {
                    final SparseBooleanArray set = new SparseBooleanArray();
                    for (; i < integerArrayList.size(); ++i) {
                        set.append(integerArrayList.get(i).intValue(), true);
                    }
                    final util.FlagSet flags = new util.FlagSet(set, null);
                    commands = new player.Player.Commands(flags, null);
                }
                return commands;
            }
            case 6: {
                final int int7 = bundle.getInt(player.ThumbRating.keyForField(0), -1);
                // The rating type field must be 3. A missing key reads as -1 and fails the check.
                util.Assertions.checkArgument(int7 == 3);
                player.ThumbRating rating;
                if (bundle.getBoolean(player.ThumbRating.keyForField(1), false)) {
                    rating = new player.ThumbRating(bundle.getBoolean(player.ThumbRating.keyForField(2), false));
                }
                else {
                    rating = new player.ThumbRating();
                }
                return rating;
            }
            case 7: {
                final player.TracksInfo empty = player.TracksInfo.EMPTY;
                final player.Bundleable.Creator creator = player.TracksInfo.TrackGroupInfo.CREATOR;
                final ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                final int ignored = com.google.common.collect.d0_2.c;
                final List list = util.BundleableUtil.fromBundleNullableList(creator, parcelableArrayList, com.google.common.collect.h1_2.e);
                return new player.TracksInfo(list);
            }
            case 14: {
                final source.TrackGroupArray empty = source.TrackGroupArray.EMPTY;
                final player.Bundleable.Creator creator = source.TrackGroup.CREATOR;
                final ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                final int ignored = com.google.common.collect.d0_2.c;
                // Passing a zero-length array lets toArray allocate one of exactly the list's
                // size.
                final source.TrackGroup[] groups = (source.TrackGroup[]) util.BundleableUtil.fromBundleNullableList(creator, parcelableArrayList, com.google.common.collect.h1_2.e).toArray(new source.TrackGroup[0]);
                return new source.TrackGroupArray(groups);
            }
            case 15: {
                final CharSequence charSequence = bundle.getCharSequence(subtitle.Cue.keyForField(0));
                final CharSequence cueText = charSequence == null ? null : charSequence;
                final Layout.Alignment alignment = (Layout.Alignment)bundle.getSerializable(subtitle.Cue.keyForField(1));
                final Layout.Alignment textAlignment = alignment == null ? null : alignment;
                final Layout.Alignment alignment2 = (Layout.Alignment)bundle.getSerializable(subtitle.Cue.keyForField(2));
                final Layout.Alignment multiRowAlignment = alignment2 == null ? null : alignment2;
                final Bitmap parcelable = (Bitmap)bundle.getParcelable(subtitle.Cue.keyForField(3));
                final Bitmap bitmap = parcelable == null ? null : parcelable;
                float line;
                int lineType;
                // Line and line type are restored only as a pair. If either key is missing, both
                // get the unset markers -Float.MAX_VALUE and Integer.MIN_VALUE, and a lone value
                // is dropped.
                if (bundle.containsKey(subtitle.Cue.keyForField(4)) && bundle.containsKey(subtitle.Cue.keyForField(5))) {
                    line = bundle.getFloat(subtitle.Cue.keyForField(4));
                    lineType = bundle.getInt(subtitle.Cue.keyForField(5));
                }
                else {
                    line = -3.4028235E38f;
                    lineType = Integer.MIN_VALUE;
                }
                int lineAnchor;
                if (bundle.containsKey(subtitle.Cue.keyForField(6))) {
                    lineAnchor = bundle.getInt(subtitle.Cue.keyForField(6));
                }
                else {
                    lineAnchor = Integer.MIN_VALUE;
                }
                float position;
                if (bundle.containsKey(subtitle.Cue.keyForField(7))) {
                    position = bundle.getFloat(subtitle.Cue.keyForField(7));
                }
                else {
                    position = -3.4028235E38f;
                }
                int positionAnchor;
                if (bundle.containsKey(subtitle.Cue.keyForField(8))) {
                    positionAnchor = bundle.getInt(subtitle.Cue.keyForField(8));
                }
                else {
                    positionAnchor = Integer.MIN_VALUE;
                }
                float textSize;
                int textSizeType;
                // Size and size type also travel as a pair. Note the keys: 10 holds the size and 9
                // holds its type.
                if (bundle.containsKey(subtitle.Cue.keyForField(10)) && bundle.containsKey(subtitle.Cue.keyForField(9))) {
                    textSize = bundle.getFloat(subtitle.Cue.keyForField(10));
                    textSizeType = bundle.getInt(subtitle.Cue.keyForField(9));
                }
                else {
                    textSize = -3.4028235E38f;
                    textSizeType = Integer.MIN_VALUE;
                }
                float size;
                if (bundle.containsKey(subtitle.Cue.keyForField(11))) {
                    size = bundle.getFloat(subtitle.Cue.keyForField(11));
                }
                else {
                    size = -3.4028235E38f;
                }
                float bitmapHeight;
                if (bundle.containsKey(subtitle.Cue.keyForField(12))) {
                    bitmapHeight = bundle.getFloat(subtitle.Cue.keyForField(12));
                }
                else {
                    bitmapHeight = -3.4028235E38f;
                }
                int windowColor;
                if (bundle.containsKey(subtitle.Cue.keyForField(13))) {
                    windowColor = bundle.getInt(subtitle.Cue.keyForField(13));
                }
                else {
                    // -16777216 is 0xFF000000 as an ARGB int, which is opaque black.
                    windowColor = -16777216;
                    hasWindowColor = false;
                }
                // The window color counts as set only when the flag key is true and the color key
                // is present.
                final boolean windowColorSet = !bundle.getBoolean(subtitle.Cue.keyForField(14), false) ? false : hasWindowColor;
                int verticalType;
                if (bundle.containsKey(subtitle.Cue.keyForField(15))) {
                    verticalType = bundle.getInt(subtitle.Cue.keyForField(15));
                }
                else {
                    verticalType = Integer.MIN_VALUE;
                }
                float shearDegrees;
                if (bundle.containsKey(subtitle.Cue.keyForField(16))) {
                    shearDegrees = bundle.getFloat(subtitle.Cue.keyForField(16));
                }
                else {
                    // Shear defaults to 0 degrees rather than to the unset marker used by the
                    // other floats.
                    shearDegrees = 0.0f;
                }
                return new subtitle.Cue(cueText, textAlignment, multiRowAlignment, bitmap, line, lineType, lineAnchor, position, positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType, shearDegrees, null);
            }
            case 16: {
                final trackselection.TrackSelectionOverrides empty = trackselection.TrackSelectionOverrides.EMPTY;
                final player.Bundleable.Creator creator = trackselection.TrackSelectionOverrides.TrackSelectionOverride.CREATOR;
                final ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                final int ignored = com.google.common.collect.d0_2.c;
                final List list = util.BundleableUtil.fromBundleNullableList(creator, parcelableArrayList, com.google.common.collect.h1_2.e);
                // Starts with room for 4 entries and grows through PlaybackTransportRowPresenter.a_2.a only when the next
                // entry would not fit.
                Map.Entry[] entries = new Map.Entry[4];
                int index = 0;
                int count = 0;
                while (index < list.size()) {
                    final trackselection.TrackSelectionOverrides.TrackSelectionOverride override = (trackselection.TrackSelectionOverrides.TrackSelectionOverride) list.get(index);
                    final source.TrackGroup group = override.trackGroup;
                    final int newCount = count + 1;
                    if (newCount > entries.length) {
                        entries = Arrays.copyOf(entries, com.google.common.collect.x_2.a_2.a(entries.length, newCount));
                    }
                    // Null keys and values are rejected before anything is stored.
                    preconditions.CollectPreconditions.checkEntryNotNull(group, override);
                    entries[count] = new AbstractMap.SimpleImmutableEntry<>(group, override);
                    index++;
                    count = newCount;
                }
                com.google.common.collect.f0_2 overrides;
                // No entries give the shared empty map i1_2.i. One entry gives q1_2 directly.
                // Otherwise only the first count slots of entries are passed on, and the unused
                // capacity is ignored.
                if (count != 0) {
                    if (count != 1) {
                        overrides = com.google.common.collect.i1_2.o(count, entries);
                    }
                    else {
                        final Object key = entries[0].getKey();
                        final Object value = entries[0].getValue();
                        overrides = new com.google.common.collect.q1_2<>(key, value);
                    }
                }
                else {
                    overrides = com.google.common.collect.i1_2.i;
                }
                return new trackselection.TrackSelectionOverrides(overrides);
            }
            default: {
                // Id 17 and any unlisted id restore a video size. Missing width, height and
                // rotation read as 0, and a missing pixel ratio reads as 1.0.
                final int int1 = bundle.getInt(video.VideoSize.keyForField(0), 0);
                final int int2 = bundle.getInt(video.VideoSize.keyForField(1), 0);
                final int int3 = bundle.getInt(video.VideoSize.keyForField(2), 0);
                final float float1 = bundle.getFloat(video.VideoSize.keyForField(3), 1.0f);
                return new video.VideoSize(int1, int2, int3, float1);
            }
        }
    }

    @Override
    public tasks.ListenableFuture h(final Object o) {
        final com.google.firebase.remoteconfig.internal.b_2 container = (com.google.firebase.remoteconfig.internal.b_2) o;
        // The argument is not read. The result is always an already completed future holding null.
        return tasks.Tasks.forResult(null);
    }

    @Override
    public void i(final inject.PendingResult pendingResult) {
        final inject.Deferred.DeferredHandler<Object> handler = components.OptionalProvider.NOOP_HANDLER;
    }

    @Override
    public void onDestroy() {
        OnDestroyListener.j();
    }

    @Override
    public void release() {
        drm.DrmSessionManager.DrmSessionReference._lambda$static$0();
    }
}
