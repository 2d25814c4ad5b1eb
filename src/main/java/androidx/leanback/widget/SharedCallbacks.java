/*
 * Implements many library callback interfaces with one final class: control selection, JSON object
 * parsing, cursor and lock-timeout functions, extractor factories, codec scoring, device-type
 * extraction, bundle restoring, task continuation, RxJava pair combining, and lifecycle and DRM
 * release. Each instance is built with an int kept in b_5. Methods serving several roles switch on
 * b_5, and any id a switch does not name takes that switch's default branch. An instance put in a
 * callback slot must therefore carry the id of the branch that slot needs. Methods without a
 * switch act the same for every instance, and the final id is the only field, so one constant can
 * serve any number of callers.
 */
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
public final class SharedCallbacks implements ControlBarPresenter.OnControlSelectedListener, com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.Function, com.google.android.exoplayer2.Bundleable.Creator,
        com.google.android.exoplayer2.drm.DrmSessionManager.DrmSessionReference, com.google.android.exoplayer2.extractor.ExtractorsFactory, com.google.android.exoplayer2.mediacodec.MediaCodecUtil.ScoreProvider,
        com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor, com.google.firebase.inject.Deferred.DeferredHandler,
        com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform.ObjectParser, com.google.android.gms.tasks.SuccessContinuation, io.reactivex.functions.BiFunction,
        OnDestroyListener {
    /**
     * Ids 5, 7, 9 and 10 pick branches in fromBundle and createExtractors but have no constant
     * here, so reaching those branches needs new SharedCallbacks(id); id 17 has neither a constant
     * nor a case.
     */
    public static final SharedCallbacks c = new SharedCallbacks(0);
    /**
     * Id 1 is the only id for which apply(Object) throws instead of advancing a cursor.
     */
    public static final SharedCallbacks d = new SharedCallbacks(1);
    public static final SharedCallbacks e = new SharedCallbacks(2);
    /**
     * Ids 3, 4, 6, 14, 15 and 16 each select a fromBundle branch that restores one specific type;
     * passing such a constant where another Bundleable type is expected yields the wrong object.
     */
    public static final SharedCallbacks f = new SharedCallbacks(3);
    public static final SharedCallbacks g = new SharedCallbacks(4);
    public static final SharedCallbacks h = new SharedCallbacks(6);
    public static final SharedCallbacks i = new SharedCallbacks(8);
    /**
     * Id 11 makes createExtractors return a single Mp4Extractor built with flags 0.
     */
    public static final SharedCallbacks j = new SharedCallbacks(11);
    public static final SharedCallbacks k = new SharedCallbacks(12);
    public static final SharedCallbacks l = new SharedCallbacks(13);
    public static final SharedCallbacks m = new SharedCallbacks(14);
    public static final SharedCallbacks n = new SharedCallbacks(15);
    public static final SharedCallbacks o = new SharedCallbacks(16);
    public static final SharedCallbacks p = new SharedCallbacks(18);
    public static final SharedCallbacks q = new SharedCallbacks(19);
    /**
     * Id 20 is the only id that parse treats as a single file entry; every other constant used as
     * a parser reads a whole report.
     */
    public static final SharedCallbacks r = new SharedCallbacks(20);
    public static final SharedCallbacks s = new SharedCallbacks(21);
    public static final SharedCallbacks t = new SharedCallbacks(22);
    /**
     * Ids 23, 24 and 25 each pair two specific upstream types in apply(Object, Object), and the
     * casts there fail if the emitted values have other types.
     */
    public static final SharedCallbacks u = new SharedCallbacks(23);
    public static final SharedCallbacks v = new SharedCallbacks(24);
    public static final SharedCallbacks w = new SharedCallbacks(25);
    /**
     * Ids 26 and 27 have no case of their own in apply(Object, Object) and both reach its
     * reminders default.
     */
    public static final SharedCallbacks x = new SharedCallbacks(26);
    public static final SharedCallbacks y = new SharedCallbacks(27);
    /**
     * Set once in the constructor and only read by the switch statements, so an instance's role
     * never changes after creation.
     */
    public final int b_5;

    /** Control bar selection (id 0): records the selected control on the row holder and reports it once. */
    @Override
    public void onControlSelected(Presenter.ViewHolder itemViewHolder, Object item, ControlBarPresenter.BoundData data) { PlaybackTransportRowPresenter.ViewHolder holder = ((PlaybackTransportRowPresenter.BoundData) data).c; if (holder.V != itemViewHolder || holder.W != item) { holder.V = itemViewHolder; holder.W = item; holder.e(); } }

    /**
     * Any int is accepted without a check; for example, id 99 would parse JSON with the general
     * report parser, return a WavExtractor array and restore a VideoSize.
     */
    public SharedCallbacks(final int id) {
        this.b_5 = id;
    }

    /**
     * Returns a files payload entry for id 20 and otherwise hands the reader to the general report
     * parser, consuming exactly one JSON value in both cases.
     */
    @Override
    public Object parse(final JsonReader reader) throws IOException {
        switch (this.b_5) {
            case 20: {
                com.google.firebase.encoders.DataEncoder encoder = com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform.CRASHLYTICS_REPORT_JSON_ENCODER;
                // The reader must be positioned at the start of an object; beginObject throws
                // otherwise, and endObject below requires every member to have been consumed by
                // the loop.
                reader.beginObject();
                String filename = null;
                byte[] contents = null;
                // Members may come in any order; if a name repeats, its last value wins because
                // each read overwrites the local.
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    Objects.requireNonNull(name);
                    // Any member other than filename and contents is skipped with skipValue, so
                    // extra fields, including nested ones, do not break parsing.
                    if (!name.equals("filename")) {
                        if (!name.equals("contents")) {
                            reader.skipValue();
                            continue;
                        }
                        // The contents string is Base64-decoded with flag 2; malformed Base64
                        // makes decode throw IllegalArgumentException, which escapes parse.
                        contents = Base64.decode(reader.nextString(), 2);
                        Objects.requireNonNull(contents, "Null contents");
                        continue;
                    }
                    filename = reader.nextString();
                    Objects.requireNonNull(filename, "Null filename");
                }
                reader.endObject();
                String missing;
                // Missing names are gathered before throwing so one message reports both; with
                // neither member present, missing becomes " filename contents" and the message
                // reads "Missing required properties: filename contents".
                if (filename == null) {
                    missing = " filename";
                } else {
                    missing = "";
                }
                if (contents == null) {
                    missing = missing.concat(" contents");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:".concat(missing));
                }
                return new com.google.firebase.crashlytics.internal.model.CrashlyticsReport.FilesPayload.File(filename, contents);
            }
            default: {
                return com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform.parse(reader);
            }
        }
    }

    /**
     * Id 1 wraps the given throwable in a SynchronizationException and throws it; every other id
     * treats the argument as a Cursor.
     */
    @Override
    public Object apply(final Object o) {
        switch (this.b_5) {
            case 1: {
                final Throwable throwable = (Throwable) o;
                final com.google.android.datatransport.Encoding encoding = com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.PROTOBUF_ENCODING;
                throw new com.google.android.datatransport.runtime.synchronization.SynchronizationException("Timed out while trying to acquire the lock.", throwable);
            }
            default: {
                // Returns the boxed result of moveToNext, true while the cursor moves onto another
                // row; an argument that is not a Cursor fails the cast with ClassCastException.
                return ((Cursor) o).moveToNext();
            }
        }
    }

    /**
     * Each call builds a fresh array holding at most one new extractor, so callers never share
     * extractor instances between calls.
     */
    @Override
    public com.google.android.exoplayer2.extractor.Extractor[] createExtractors() {
        switch (this.b_5) {
            // Id 9 returns whatever the library's EMPTY factory creates.
            case 9: {
                return com.google.android.exoplayer2.extractor.ExtractorsFactory.EMPTY.createExtractors();
            }
            case 10: {
                // Id 10 uses MatroskaExtractor with flags 0.
                return new com.google.android.exoplayer2.extractor.Extractor[] { new com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor(0) };
            }
            case 11: {
                return new com.google.android.exoplayer2.extractor.Extractor[] { new com.google.android.exoplayer2.extractor.mp4.Mp4Extractor(0) };
            }
            // Ids 0 through 8 and 12 and above all land here, so, for example, constant c (id 0)
            // used as an extractor factory yields a single WavExtractor.
            default: {
                return new com.google.android.exoplayer2.extractor.Extractor[] { new com.google.android.exoplayer2.extractor.wav.WavExtractor() };
            }
        }
    }

    /**
     * Combines the latest values of two upstream sources into one kotlin Pair, keeping the order
     * first then second, so the pair reads back in the order the sources were zipped or combined.
     */
    @Override
    public Object apply(final Object first, final Object second) {
        switch (this.b_5) {
            case 23: {
                final List list2 = (List)first;
                final MediaPositionsResponse mediaPositionsResponse = (MediaPositionsResponse)second;
                // The Kotlin null checks throw if either value is null, which fails the stream at
                // this point instead of inside a later consumer of the pair.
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
            // Used for ids 26, 27 and any other id without a case, so such an instance expects a
            // RemindersDictionary followed by a RemindersList.
            default: {
                final RemindersDictionary remindersDictionary = (RemindersDictionary)first;
                final RemindersList remindersList = (RemindersList)second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(remindersDictionary, "dict");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(remindersList, "list");
                return new kotlin.Pair<>(remindersDictionary, remindersList);
            }
        }
    }

    /**
     * Maps the device form factor to a short string by asking the package manager for system
     * features in a fixed order.
     */
    @Override
    public String extract(final Object o) {
        final Context context = (Context) o;
        int n = Build.VERSION.SDK_INT;
        String string = "";
        // The order of checks decides ties: a device reporting both the television and automotive
        // features yields "tv".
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
        // When no feature matches, the initial value of string is returned unchanged.
        return string;
    }

    /**
     * Scores 1 for codecs whose name begins with "OMX.google" and 0 for all others, so a higher
     * score prefers those codecs; for example, "OMX.google.h264.decoder" scores 1.
     */
    @Override
    public int getScore(final Object o) {
        final com.google.android.exoplayer2.mediacodec.MediaCodecInfo codecInfo = (com.google.android.exoplayer2.mediacodec.MediaCodecInfo)o;
        boolean b = false;
        final Pattern pattern = com.google.android.exoplayer2.mediacodec.MediaCodecUtil.CODEC_PATTERN;
        if (codecInfo.name.startsWith("OMX.google")) {
            b = true;
        }
        return b ? 1 : 0;
    }

    /**
     * Restores one Bundleable type chosen by b_5; hasWindowColor and i are shared locals used only
     * by the cue and commands branches.
     */
    @Override
    public com.google.android.exoplayer2.Bundleable fromBundle(final Bundle bundle) {
        final int id = this.b_5;
        boolean hasWindowColor = true;
        int i = 0;
        switch (id) {
            case 3: {
                // The stored rating type must equal 0, and a missing key reads as -1, so
                // checkArgument throws IllegalArgumentException for a bundle of any other rating
                // type.
                final int int8 = bundle.getInt(com.google.android.exoplayer2.HeartRating.keyForField(0), -1);
                com.google.android.exoplayer2.util.Assertions.checkArgument(int8 == 0);
                com.google.android.exoplayer2.HeartRating rating;
                // Field 1 says whether a rating was given; only then is the field 2 value read,
                // otherwise an unrated HeartRating is built.
                if (bundle.getBoolean(com.google.android.exoplayer2.HeartRating.keyForField(1), false)) {
                    rating = new com.google.android.exoplayer2.HeartRating(bundle.getBoolean(com.google.android.exoplayer2.HeartRating.keyForField(2), false));
                }
                else {
                    rating = new com.google.android.exoplayer2.HeartRating();
                }
                return rating;
            }
            case 4: {
                // Each text field is read by its keyForField key, and a missing key leaves that
                // builder field null.
                final com.google.android.exoplayer2.MediaMetadata.Builder builder = new com.google.android.exoplayer2.MediaMetadata.Builder();
                builder.title = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.keyForField(0));
                builder.artist = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.keyForField(1));
                builder.albumTitle = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.keyForField(2));
                builder.albumArtist = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.keyForField(3));
                builder.displayTitle = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.keyForField(4));
                builder.subtitle = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.keyForField(5));
                builder.description = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.keyForField(6));
                builder.mediaUri = (Uri)bundle.getParcelable(com.google.android.exoplayer2.MediaMetadata.keyForField(7));
                // The artwork bytes are cloned before being set on the builder, so the result does
                // not share the array held by the bundle; a missing array stays null.
                final byte[] byteArray = bundle.getByteArray(com.google.android.exoplayer2.MediaMetadata.keyForField(10));
                Integer integerFromBundle;
                // The artwork data type is read only when its key exists, so a missing key gives
                // null instead of a default number.
                if (bundle.containsKey(com.google.android.exoplayer2.MediaMetadata.keyForField(29))) {
                    integerFromBundle = BundleFieldReader.a(29, bundle);
                }
                else {
                    integerFromBundle = null;
                }
                builder.artworkData = ((byteArray == null) ? null : (byte[]) byteArray.clone());
                builder.artworkDataType = integerFromBundle;
                builder.artworkUri = (Uri)bundle.getParcelable(com.google.android.exoplayer2.MediaMetadata.keyForField(11));
                builder.writer = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.keyForField(22));
                builder.composer = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.keyForField(23));
                builder.conductor = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.keyForField(24));
                builder.genre = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.keyForField(27));
                builder.compilation = bundle.getCharSequence(com.google.android.exoplayer2.MediaMetadata.keyForField(28));
                builder.extras = bundle.getBundle(com.google.android.exoplayer2.MediaMetadata.keyForField(1000));
                // A nested rating is restored through Rating.CREATOR only when the key is present
                // and holds a non-null bundle; otherwise the builder's rating stays unset.
                if (bundle.containsKey(com.google.android.exoplayer2.MediaMetadata.keyForField(8))) {
                    final Bundle bundle2 = bundle.getBundle(com.google.android.exoplayer2.MediaMetadata.keyForField(8));
                    if (bundle2 != null) {
                        builder.userRating = (com.google.android.exoplayer2.Rating) com.google.android.exoplayer2.Rating.CREATOR.fromBundle(bundle2);
                    }
                }
                if (bundle.containsKey(com.google.android.exoplayer2.MediaMetadata.keyForField(9))) {
                    final Bundle bundle3 = bundle.getBundle(com.google.android.exoplayer2.MediaMetadata.keyForField(9));
                    if (bundle3 != null) {
                        builder.overallRating = (com.google.android.exoplayer2.Rating) com.google.android.exoplayer2.Rating.CREATOR.fromBundle(bundle3);
                    }
                }
                // Numeric fields are set only when their key exists, so an absent field keeps the
                // builder's default instead of a bundle default.
                if (bundle.containsKey(com.google.android.exoplayer2.MediaMetadata.keyForField(12))) {
                    builder.trackNumber = BundleFieldReader.a(12, bundle);
                }
                if (bundle.containsKey(com.google.android.exoplayer2.MediaMetadata.keyForField(13))) {
                    builder.totalTrackCount = BundleFieldReader.a(13, bundle);
                }
                if (bundle.containsKey(com.google.android.exoplayer2.MediaMetadata.keyForField(14))) {
                    builder.folderType = BundleFieldReader.a(14, bundle);
                }
                if (bundle.containsKey(com.google.android.exoplayer2.MediaMetadata.keyForField(15))) {
                    // isPlayable is likewise read only when stored, since getBoolean would
                    // otherwise turn a missing key into false.
                    builder.isPlayable = bundle.getBoolean(com.google.android.exoplayer2.MediaMetadata.keyForField(15));
                }
                if (bundle.containsKey(com.google.android.exoplayer2.MediaMetadata.keyForField(16))) {
                    builder.recordingYear = BundleFieldReader.a(16, bundle);
                }
                if (bundle.containsKey(com.google.android.exoplayer2.MediaMetadata.keyForField(17))) {
                    builder.recordingMonth = BundleFieldReader.a(17, bundle);
                }
                if (bundle.containsKey(com.google.android.exoplayer2.MediaMetadata.keyForField(18))) {
                    builder.recordingDay = BundleFieldReader.a(18, bundle);
                }
                if (bundle.containsKey(com.google.android.exoplayer2.MediaMetadata.keyForField(19))) {
                    builder.releaseYear = BundleFieldReader.a(19, bundle);
                }
                if (bundle.containsKey(com.google.android.exoplayer2.MediaMetadata.keyForField(20))) {
                    builder.releaseMonth = BundleFieldReader.a(20, bundle);
                }
                if (bundle.containsKey(com.google.android.exoplayer2.MediaMetadata.keyForField(21))) {
                    builder.releaseDay = BundleFieldReader.a(21, bundle);
                }
                if (bundle.containsKey(com.google.android.exoplayer2.MediaMetadata.keyForField(25))) {
                    builder.discNumber = BundleFieldReader.a(25, bundle);
                }
                if (bundle.containsKey(com.google.android.exoplayer2.MediaMetadata.keyForField(26))) {
                    builder.totalDiscCount = BundleFieldReader.a(26, bundle);
                }
                return builder.build();
            }
            case 5: {
                final com.google.android.exoplayer2.Player.Commands empty = com.google.android.exoplayer2.Player.Commands.EMPTY;
                // Integer.toString(0, 36) is "0", the single key under which the command list is
                // stored.
                final ArrayList<Integer> integerArrayList = bundle.getIntegerArrayList(Integer.toString(0, 36));
                com.google.android.exoplayer2.Player.Commands commands;
                // No list means the shared EMPTY commands are returned rather than a new empty
                // set.
                if (integerArrayList == null) {
                    commands = com.google.android.exoplayer2.Player.Commands.EMPTY;
                }
                else {
                    final SparseBooleanArray set = new SparseBooleanArray();
                    for (; i < integerArrayList.size(); ++i) {
                        // Each stored command id becomes a set flag; SparseBooleanArray.append
                        // puts a key that is not above the last one in the usual way, so a
                        // repeated id sets the same flag again.
                        set.append(integerArrayList.get(i).intValue(), true);
                    }
                    final com.google.android.exoplayer2.util.FlagSet flags = new com.google.android.exoplayer2.util.FlagSet(set);
                    commands = new com.google.android.exoplayer2.Player.Commands(flags);
                }
                return commands;
            }
            // Same pattern as the heart rating, but the stored rating type must equal 3.
            case 6: {
                final int int7 = bundle.getInt(com.google.android.exoplayer2.ThumbRating.keyForField(0), -1);
                com.google.android.exoplayer2.util.Assertions.checkArgument(int7 == 3);
                com.google.android.exoplayer2.ThumbRating rating;
                if (bundle.getBoolean(com.google.android.exoplayer2.ThumbRating.keyForField(1), false)) {
                    rating = new com.google.android.exoplayer2.ThumbRating(bundle.getBoolean(com.google.android.exoplayer2.ThumbRating.keyForField(2), false));
                }
                else {
                    rating = new com.google.android.exoplayer2.ThumbRating();
                }
                return rating;
            }
            case 7: {
                final com.google.android.exoplayer2.TracksInfo empty = com.google.android.exoplayer2.TracksInfo.EMPTY;
                final com.google.android.exoplayer2.Bundleable.Creator creator = com.google.android.exoplayer2.TracksInfo.TrackGroupInfo.CREATOR;
                // The track group infos are restored from the list under key "0", with an empty
                // ImmutableList as the fallback passed for a missing list.
                final ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                final int ignored = 0;
                final List list = com.google.android.exoplayer2.util.BundleableUtil.fromBundleNullableList(creator, parcelableArrayList, com.google.common.collect.ImmutableList.of());
                return new com.google.android.exoplayer2.TracksInfo(list);
            }
            case 14: {
                final com.google.android.exoplayer2.source.TrackGroupArray empty = com.google.android.exoplayer2.source.TrackGroupArray.EMPTY;
                final com.google.android.exoplayer2.Bundleable.Creator creator = com.google.android.exoplayer2.source.TrackGroup.CREATOR;
                final ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                final int ignored = 0;
                // The restored groups are copied into an array because TrackGroupArray is built
                // from an array here.
                final com.google.android.exoplayer2.source.TrackGroup[] groups = (com.google.android.exoplayer2.source.TrackGroup[]) com.google.android.exoplayer2.util.BundleableUtil.fromBundleNullableList(creator, parcelableArrayList, com.google.common.collect.ImmutableList.of()).toArray(new com.google.android.exoplayer2.source.TrackGroup[0]);
                return new com.google.android.exoplayer2.source.TrackGroupArray(groups);
            }
            case 15: {
                final CharSequence charSequence = bundle.getCharSequence(com.google.android.exoplayer2.text.Cue.keyForField(0));
                final CharSequence cueText = charSequence == null ? null : charSequence;
                final Layout.Alignment alignment = (Layout.Alignment)bundle.getSerializable(com.google.android.exoplayer2.text.Cue.keyForField(1));
                final Layout.Alignment textAlignment = alignment == null ? null : alignment;
                final Layout.Alignment alignment2 = (Layout.Alignment)bundle.getSerializable(com.google.android.exoplayer2.text.Cue.keyForField(2));
                final Layout.Alignment multiRowAlignment = alignment2 == null ? null : alignment2;
                final Bitmap parcelable = (Bitmap)bundle.getParcelable(com.google.android.exoplayer2.text.Cue.keyForField(3));
                final Bitmap bitmap = parcelable == null ? null : parcelable;
                float line;
                int lineType;
                // line and lineType are read only as a pair; if either key is missing both take
                // the fallback, so a stored line with no stored type is dropped.
                if (bundle.containsKey(com.google.android.exoplayer2.text.Cue.keyForField(4)) && bundle.containsKey(com.google.android.exoplayer2.text.Cue.keyForField(5))) {
                    line = bundle.getFloat(com.google.android.exoplayer2.text.Cue.keyForField(4));
                    lineType = bundle.getInt(com.google.android.exoplayer2.text.Cue.keyForField(5));
                }
                else {
                    // -3.4028235E38f is -Float.MAX_VALUE and Integer.MIN_VALUE is the int
                    // fallback; every absent float or int field below uses the same two markers.
                    line = -3.4028235E38f;
                    lineType = Integer.MIN_VALUE;
                }
                int lineAnchor;
                if (bundle.containsKey(com.google.android.exoplayer2.text.Cue.keyForField(6))) {
                    lineAnchor = bundle.getInt(com.google.android.exoplayer2.text.Cue.keyForField(6));
                }
                else {
                    lineAnchor = Integer.MIN_VALUE;
                }
                float position;
                if (bundle.containsKey(com.google.android.exoplayer2.text.Cue.keyForField(7))) {
                    position = bundle.getFloat(com.google.android.exoplayer2.text.Cue.keyForField(7));
                }
                else {
                    position = -3.4028235E38f;
                }
                int positionAnchor;
                if (bundle.containsKey(com.google.android.exoplayer2.text.Cue.keyForField(8))) {
                    positionAnchor = bundle.getInt(com.google.android.exoplayer2.text.Cue.keyForField(8));
                }
                else {
                    positionAnchor = Integer.MIN_VALUE;
                }
                float textSize;
                int textSizeType;
                // Text size and its type also travel as a pair, and are passed to the Cue
                // constructor with textSizeType before textSize, the order that call uses.
                if (bundle.containsKey(com.google.android.exoplayer2.text.Cue.keyForField(10)) && bundle.containsKey(com.google.android.exoplayer2.text.Cue.keyForField(9))) {
                    textSize = bundle.getFloat(com.google.android.exoplayer2.text.Cue.keyForField(10));
                    textSizeType = bundle.getInt(com.google.android.exoplayer2.text.Cue.keyForField(9));
                }
                else {
                    textSize = -3.4028235E38f;
                    textSizeType = Integer.MIN_VALUE;
                }
                float size;
                if (bundle.containsKey(com.google.android.exoplayer2.text.Cue.keyForField(11))) {
                    size = bundle.getFloat(com.google.android.exoplayer2.text.Cue.keyForField(11));
                }
                else {
                    size = -3.4028235E38f;
                }
                float bitmapHeight;
                if (bundle.containsKey(com.google.android.exoplayer2.text.Cue.keyForField(12))) {
                    bitmapHeight = bundle.getFloat(com.google.android.exoplayer2.text.Cue.keyForField(12));
                }
                else {
                    bitmapHeight = -3.4028235E38f;
                }
                int windowColor;
                if (bundle.containsKey(com.google.android.exoplayer2.text.Cue.keyForField(13))) {
                    windowColor = bundle.getInt(com.google.android.exoplayer2.text.Cue.keyForField(13));
                }
                else {
                    // -16777216 is 0xFF000000 as a signed int; hasWindowColor records that no
                    // color was stored.
                    windowColor = -16777216;
                    hasWindowColor = false;
                }
                // The window color counts as set only when flag key 14 is true and a color was
                // stored; for example, a true flag with no key 13 gives false.
                final boolean windowColorSet = !bundle.getBoolean(com.google.android.exoplayer2.text.Cue.keyForField(14), false) ? false : hasWindowColor;
                int verticalType;
                if (bundle.containsKey(com.google.android.exoplayer2.text.Cue.keyForField(15))) {
                    verticalType = bundle.getInt(com.google.android.exoplayer2.text.Cue.keyForField(15));
                }
                else {
                    verticalType = Integer.MIN_VALUE;
                }
                float shearDegrees;
                if (bundle.containsKey(com.google.android.exoplayer2.text.Cue.keyForField(16))) {
                    shearDegrees = bundle.getFloat(com.google.android.exoplayer2.text.Cue.keyForField(16));
                }
                else {
                    // Shear falls back to 0 degrees instead of the unset marker used by the other
                    // floats.
                    shearDegrees = 0.0f;
                }
                return new com.google.android.exoplayer2.text.Cue(cueText, textAlignment, multiRowAlignment, bitmap, line, lineType, lineAnchor, position, positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType, shearDegrees);
            }
            case 16: {
                final com.google.android.exoplayer2.trackselection.TrackSelectionOverrides empty = com.google.android.exoplayer2.trackselection.TrackSelectionOverrides.EMPTY;
                final com.google.android.exoplayer2.Bundleable.Creator creator = com.google.android.exoplayer2.trackselection.TrackSelectionOverrides.TrackSelectionOverride.CREATOR;
                final ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                final int ignored = 0;
                final List list = com.google.android.exoplayer2.util.BundleableUtil.fromBundleNullableList(creator, parcelableArrayList, com.google.common.collect.ImmutableList.of());
                // Starts with room for 4 entries and grows through PlaybackTransportRowPresenter.a_2.a only when the next
                // entry would not fit.
                Map.Entry[] entries = new Map.Entry[4];
                int index = 0;
                int count = 0;
                // Builds one immutable entry per override, keyed by its track group, in list
                // order.
                while (index < list.size()) {
                    final com.google.android.exoplayer2.trackselection.TrackSelectionOverrides.TrackSelectionOverride override = (com.google.android.exoplayer2.trackselection.TrackSelectionOverrides.TrackSelectionOverride) list.get(index);
                    final com.google.android.exoplayer2.source.TrackGroup group = override.trackGroup;
                    final int newCount = count + 1;
                    // The array grows by about half plus one; for example, the fifth entry gives
                    // newCount 5 against length 4, so the array is copied to max(5, 4 + 2 + 1) = 7
                    // slots.
                    if (newCount > entries.length) {
                        entries = Arrays.copyOf(entries, Math.max(newCount, entries.length + (entries.length >> 1) + 1));
                    }
                    // A null track group or override throws NullPointerException with "null key"
                    // or "null value" before anything is stored.
                    Objects.requireNonNull(group, "null key"); Objects.requireNonNull(override, "null value");
                    entries[count] = new AbstractMap.SimpleImmutableEntry<>(group, override);
                    index++;
                    count = newCount;
                }
                java.util.Map overrides;
                if (count != 0) {
                    if (count != 1) {
                        // Only the filled slots are passed on; Guava's ofEntries throws
                        // IllegalArgumentException if two overrides share the same track group.
                        overrides = com.google.common.collect.ImmutableMap.ofEntries(Arrays.copyOf(entries, count));
                    }
                    else {
                        // A single entry uses the one-pair map factory and no entries the empty
                        // map, so only the filled part of the array is ever used.
                        final Object key = entries[0].getKey();
                        final Object value = entries[0].getValue();
                        overrides = com.google.common.collect.ImmutableMap.of(key, value);
                    }
                }
                else {
                    overrides = com.google.common.collect.ImmutableMap.of();
                }
                return new com.google.android.exoplayer2.trackselection.TrackSelectionOverrides(overrides);
            }
            default: {
                // Missing keys give 0 for width, height and rotation and 1.0 for the pixel ratio,
                // so an empty bundle restores a 0 by 0 size.
                final int int1 = bundle.getInt(com.google.android.exoplayer2.video.VideoSize.keyForField(0), 0);
                final int int2 = bundle.getInt(com.google.android.exoplayer2.video.VideoSize.keyForField(1), 0);
                final int int3 = bundle.getInt(com.google.android.exoplayer2.video.VideoSize.keyForField(2), 0);
                final float float1 = bundle.getFloat(com.google.android.exoplayer2.video.VideoSize.keyForField(3), 1.0f);
                return new com.google.android.exoplayer2.video.VideoSize(int1, int2, int3, float1);
            }
        }
    }

    @Override
    public com.google.android.gms.tasks.Task then(final Object o) {
        final com.google.firebase.remoteconfig.internal.ConfigContainer container = (com.google.firebase.remoteconfig.internal.ConfigContainer) o;
        return com.google.android.gms.tasks.Tasks.forResult(null);
    }

    @Override
    public void handle(final com.google.firebase.inject.Provider pendingResult) {
        final com.google.firebase.inject.Deferred.DeferredHandler<Object> handler = com.google.firebase.components.OptionalProvider.NOOP_HANDLER;
    }

    /**
     * Delegates to the library's EMPTY listener for every id.
     */
    @Override
    public void onDestroy() {
        OnDestroyListener.EMPTY.onDestroy();
    }

    /**
     * Delegates to the library's EMPTY reference for every id, so releasing through any constant
     * behaves the same.
     */
    @Override
    public void release() {
        com.google.android.exoplayer2.drm.DrmSessionManager.DrmSessionReference.EMPTY.release();
    }
}
