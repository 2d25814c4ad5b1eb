/*
 * A single class serves many unrelated callback interfaces at once, and the integer kind picks
 * which behaviour each multi-branch method runs. Depending on kind, it reads Crashlytics thread
 * JSON, rebuilds ExoPlayer objects from Bundles, builds extractor arrays, or packs RxJava combiner
 * inputs into pairs and triples. Other kinds read transport contexts and blob chunks from the
 * event store database. The accept, invoke, test and extract methods do not look at kind at all.
 * Kind 0 hands its cursor to the shared TYPE_1 instance, so those two work as a pair: the query,
 * then the row mapping.
 */
package app.rx.schedule;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import com.google.common.collect.ImmutableList;
import com.google.firebase.FirebaseCommonRegistrar;
import com.tordaria.zabava.ui.tvcard.demo.presenter.TvChannelDemoPresenter;

import com.google.common.primitives.Ints;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;

import com.google.android.exoplayer2.BundleListRetriever;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;

import io.reactivex.functions.BiPredicate;
import io.reactivex.functions.Function3;
import io.reactivex.functions.BiFunction;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.datatransport.runtime.TransportContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.util4.Optional;

import com.google.firebase.platforminfo.LibraryVersionComponent;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.TracksInfo;

import com.google.android.exoplayer2.util.BundleableUtil;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.BundleUtil;
import com.google.android.exoplayer2.Rating;

import com.google.common.primitives.Ints;

import com.google.android.datatransport.runtime.util.PriorityMapping;

import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;

import ru.rt.video.app.networkdata.data.AgeLevelList;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.PreviewDuration;
import ru.rt.video.app.networkdata.data.CurrentLocationResponse;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.Locations;
import ru.rt.video.app.networkdata.data.MediaPositionRequest;
import ru.rt.video.app.networkdata.data.PaymentMethodsResponse;
import ru.rt.video.app.networkdata.data.ProfileListResponse;
import ru.rt.video.app.networkdata.data.SystemInfo;
import ru.rt.video.app.networkdata.data.TvDictionary;
import ru.rt.video.app.payment.api.data.AccountSummary;
import ru.rt.video.app.payment.api.data.GetBankCardsResponse;

import com.google.android.exoplayer2.trackselection.TrackSelectionOverrides;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import com.google.android.exoplayer2.extractor.flv.FlvExtractor;

import com.google.android.exoplayer2.source.TrackGroup;

import text.StringBuilders;

import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;

import kotlin.Pair;
import kotlin.Triple;

/**
 * One object implements every interface, so a shared constant can be passed wherever any of these
 * callbacks is expected. Callers must pick the instance whose kind matches the method they call,
 * because another kind sends them down a different branch, where a cast can fail with
 * ClassCastException.
 */
public final class DispatchAdapter implements com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.Function, com.google.android.exoplayer2.util.ListenerSet.Event, Bundleable.Creator, Consumer, ExtractorsFactory, LibraryVersionComponent.VersionExtractor, CrashlyticsReportJsonTransform.ObjectParser, BiFunction, BiPredicate, Function3 {
    public static final DispatchAdapter TYPE_0;
    public static final DispatchAdapter TYPE_1;
    public static final DispatchAdapter TYPE_2;
    public static final DispatchAdapter TYPE_3;
    public static final DispatchAdapter TYPE_4;
    public static final DispatchAdapter TYPE_5;
    public static final DispatchAdapter TYPE_6;
    public static final DispatchAdapter TYPE_8;
    public static final DispatchAdapter TYPE_11;
    public static final DispatchAdapter TYPE_12;
    public static final DispatchAdapter TYPE_13;
    public static final DispatchAdapter TYPE_14;
    public static final DispatchAdapter TYPE_15;
    public static final DispatchAdapter TYPE_16;
    public static final DispatchAdapter TYPE_17;
    public static final DispatchAdapter TYPE_18;
    public static final DispatchAdapter TYPE_19;
    public static final DispatchAdapter TYPE_20;
    public static final DispatchAdapter TYPE_21;
    public static final DispatchAdapter TYPE_22;
    public static final DispatchAdapter TYPE_23;
    public static final DispatchAdapter TYPE_24;
    public static final DispatchAdapter TYPE_25;
    public static final DispatchAdapter TYPE_26;
    public static final DispatchAdapter TYPE_27;
    public static final DispatchAdapter TYPE_28;
    public static final DispatchAdapter TYPE_29;
    /**
     * Selects the branch each multi-branch method takes, and is final, so an instance behaves the
     * same for its whole lifetime. Any kind not matched by a method's cases goes to that method's
     * default branch.
     */
    public final int kind;

    public DispatchAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 17 delegates the whole read to CrashlyticsReportJsonTransform.parse. Every other kind
     * reads one thread object with name, importance and frames keys.
     */
    @Override
    public Object parse(JsonReader reader) throws IOException {
        switch (kind) {
            case 17:
                return CrashlyticsReportJsonTransform.parse(reader);
            default:
                // Consumes the opening brace. Fields may come in any order, and a later duplicate
                // key overwrites the earlier value.
                reader.beginObject();
                String name = null;
                Integer importance = null;
                List frames = null;
                while (reader.hasNext()) {
                    switch (reader.nextName()) {
                        case "frames":
                            // Frames are read as a JSON array, with each element handed to the
                            // element parser passed as the second argument.
                            frames = CrashlyticsReportJsonTransform.parseArray(reader, androidx.leanback.widget.SharedCallbacks.s);
                            break;
                        case "name":
                            name = reader.nextString();
                            Objects.requireNonNull(name, "Null name");
                            break;
                        case "importance":
                            importance = reader.nextInt();
                            break;
                        default:
                            // Unknown keys are skipped, so extra fields in the input do not break
                            // parsing.
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
                // Builds up the names of all absent fields so one exception can list them. For
                // example, an object with only name gives " importance frames" and the message
                // "Missing required properties: importance frames".
                String missing;
                if (name == null) {
                    missing = " name";
                } else {
                    missing = "";
                }
                if (importance == null) {
                    missing = StringBuilders.concat(missing, " importance");
                }
                if (frames == null) {
                    missing = StringBuilders.concat(missing, " frames");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException(StringBuilders.concat("Missing required properties:", missing));
                }
                // Reached only when name, importance and frames were all present.
                return new com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.Execution.Thread(name, importance, frames);
        }
    }

    /**
     * Ignores kind: every instance just tells the given DRM event dispatcher that keys were
     * loaded.
     */
    @Override
    public void accept(Object obj) {
        ((com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) obj).drmKeysLoaded();
    }

    /**
     * Two-input RxJava combiner: it checks that both inputs are non-null, throwing if either is
     * null, and packs them into a kotlin Pair. Kind chooses which input types are expected.
     */
    @Override
    public Object apply(Object obj, Object obj2) {
        switch (kind) {
            case 19:
                Locations locations = (Locations) obj;
                CurrentLocationResponse currentLocationResponse = (CurrentLocationResponse) obj2;
                Intrinsics.checkNotNullParameter(locations, "locations");
                Intrinsics.checkNotNullParameter(currentLocationResponse, "currentLocation");
                return new Pair(locations, currentLocationResponse);
            case 20:
                Epg epg = (Epg) obj;
                Optional genres = (Optional) obj2;
                Intrinsics.checkNotNullParameter(epg, "fullEpg");
                Intrinsics.checkNotNullParameter(genres, "genres");
                return new Pair(epg, genres);
            case 21:
                TvDictionary tvDictionary = (TvDictionary) obj;
                List<?> list = (List) obj2;
                Intrinsics.checkNotNullParameter(tvDictionary, "dictionary");
                Intrinsics.checkNotNullParameter(list, "channelEpgPairs");
                return new Pair(tvDictionary, list);
            case 22:
                SystemInfo systemInfo = (SystemInfo) obj;
                Boolean isRooted = (Boolean) obj2;
                Intrinsics.checkNotNullParameter(systemInfo, "systemInfo");
                Intrinsics.checkNotNullParameter(isRooted, "isRooted");
                return new Pair(systemInfo, isRooted);
            case 24:
                AgeLevelList ageLevelList = (AgeLevelList) obj;
                ProfileListResponse profileListResponse = (ProfileListResponse) obj2;
                Intrinsics.checkNotNullParameter(ageLevelList, "limits");
                Intrinsics.checkNotNullParameter(profileListResponse, "profileResponse");
                // The pair puts the profile response first and the age limits second, the reverse
                // of the argument order.
                return new Pair(profileListResponse, ageLevelList);
            case 25:
                Optional accountSummary = (Optional) obj;
                Pair paymentMethodsWithBankCards = (Pair) obj2;
                Intrinsics.checkNotNullParameter(accountSummary, "accountSummary");
                Intrinsics.checkNotNullParameter(paymentMethodsWithBankCards, "paymentMethodsWithBankCards");
                return new Pair(accountSummary, paymentMethodsWithBankCards);
            case 28:
                Optional profile = (Optional) obj;
                AgeLevelList ageLimits = (AgeLevelList) obj2;
                Intrinsics.checkNotNullParameter(profile, "profile");
                Intrinsics.checkNotNullParameter(ageLimits, "ageLimits");
                return new Pair(profile, ageLimits);
            // Any kind not listed above lands here and expects a Channel and an optional EPG.
            default:
                Channel channel = (Channel) obj;
                Optional channelEpg = (Optional) obj2;
                Intrinsics.checkNotNullParameter(channel, "channel");
                Intrinsics.checkNotNullParameter(channelEpg, "epg");
                return new Pair(channel, channelEpg);
        }
    }

    /**
     * Three-input combiner. Kind 26 returns a Triple of account summary, payment methods and bank
     * cards, in argument order. Any other kind builds the channel data holder from the channel,
     * optional EPG data and preview duration.
     */
    @Override
    public Object apply(Object obj, Object obj2, Object obj3) {
        switch (kind) {
            case 26:
                AccountSummary accountSummary = (AccountSummary) obj;
                PaymentMethodsResponse paymentMethodsResponse = (PaymentMethodsResponse) obj2;
                GetBankCardsResponse getBankCardsResponse = (GetBankCardsResponse) obj3;
                Intrinsics.checkNotNullParameter(accountSummary, "accountSummary");
                Intrinsics.checkNotNullParameter(paymentMethodsResponse, "paymentMethods");
                Intrinsics.checkNotNullParameter(getBankCardsResponse, "bankCardsResponse");
                return new Triple(accountSummary, paymentMethodsResponse, getBankCardsResponse);
            default:
                Channel channel = (Channel) obj;
                Optional epgData = (Optional) obj2;
                PreviewDuration previewDuration = (PreviewDuration) obj3;
                Intrinsics.checkNotNullParameter(channel, "channel");
                Intrinsics.checkNotNullParameter(epgData, "epgData");
                Intrinsics.checkNotNullParameter(previewDuration, "preview");
                return new TvChannelDemoPresenter.ChannelData(channel, epgData, previewDuration);
        }
    }

    /**
     * Each call builds a new one-element array holding a fresh extractor, so callers never share
     * extractor state. Kind 10 gives fragmented MP4, 11 gives MP3, 12 gives ADTS and any other
     * kind gives FLV.
     */
    @Override
    public Extractor[] createExtractors() {
        switch (kind) {
            case 10:
                return new Extractor[]{new FragmentedMp4Extractor(0)};
            case 11:
                return new Extractor[]{new Mp3Extractor(0, -9223372036854775807L)};
            case 12:
                return new Extractor[]{new AdtsExtractor(0)};
            default:
                return new Extractor[]{new FlvExtractor()};
        }
    }

    /**
     * Ignores kind: forwards the seek-processed callback to whichever listener it is handed.
     */
    @Override
    public void invoke(Object obj) {
        ((Player.Listener) obj).onSeekProcessed();
    }

    /**
     * Rebuilds a player object from a Bundle keyed by each type's keyForField. Kind picks the
     * type, and an absent key falls back to the default passed to its getter.
     */
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (kind) {
            case 4:
                // A missing media id becomes an empty string rather than null.
                String mediaId = bundle.getString(MediaItem.keyForField(0), "");
                Objects.requireNonNull(mediaId);
                Bundle settingsBundle = bundle.getBundle(MediaItem.keyForField(1));
                // Missing nested bundles fall back to the shared UNSET or EMPTY instances instead
                // of null.
                MediaItem.LiveConfiguration settings = settingsBundle == null ? MediaItem.LiveConfiguration.UNSET : MediaItem.LiveConfiguration.CREATOR.fromBundle(settingsBundle);
                Bundle metadataBundle = bundle.getBundle(MediaItem.keyForField(2));
                MediaMetadata metadata = metadataBundle == null ? MediaMetadata.EMPTY : MediaMetadata.CREATOR.fromBundle(metadataBundle);
                Bundle propertiesBundle = bundle.getBundle(MediaItem.keyForField(3));
                MediaItem.ClippingProperties properties = propertiesBundle == null ? MediaItem.ClippingProperties.UNSET : MediaItem.ClippingProperties.CREATOR.fromBundle(propertiesBundle);
                // No local configuration is restored, so the rebuilt item has null there.
                return new MediaItem(mediaId, properties, null, settings, metadata);
            case 5:
                // The first field must equal 1. Any other stored value, or a missing key read as
                // -1, makes checkArgument throw IllegalArgumentException.
                Assertions.checkArgument(bundle.getInt(PercentageRating.keyForField(0), -1) == 1);
                float value = bundle.getFloat(PercentageRating.keyForField(1), -1.0f);
                // -1.0f marks an unset score, so a stored -1.0f comes back as the no-argument
                // PercentageRating.
                return value == -1.0f ? new PercentageRating() : new PercentageRating(value);
            case 6:
                // Window and period uids are not stored, so both come back null. Absent index
                // fields read as -1, and absent position fields read as the long default given
                // here.
                return new Player.PositionInfo(null, bundle.getInt(Player.PositionInfo.keyForField(0), -1), BundleableUtil.fromNullableBundle(MediaItem.CREATOR, bundle.getBundle(Player.PositionInfo.keyForField(1))), null, bundle.getInt(Player.PositionInfo.keyForField(2), -1), bundle.getLong(Player.PositionInfo.keyForField(3), -9223372036854775807L), bundle.getLong(Player.PositionInfo.keyForField(4), -9223372036854775807L), bundle.getInt(Player.PositionInfo.keyForField(5), -1), bundle.getInt(Player.PositionInfo.keyForField(6), -1));
            case 7:
                // Windows and periods arrive as binder-backed lists rather than as nested bundles.
                ImmutableList items = Timeline.fromBundleListRetriever(Timeline.Window.CREATOR, BundleUtil.getBinder(bundle, Timeline.keyForField(0)));
                ImmutableList sections = Timeline.fromBundleListRetriever(Timeline.Period.CREATOR, BundleUtil.getBinder(bundle, Timeline.keyForField(1)));
                int[] intArray = bundle.getIntArray(Timeline.keyForField(2));
                if (intArray == null) {
                    // Default to the identity order of the items
                    int[] indices = new int[items.size()];
                    // With three windows, this gives the order [0, 1, 2].
                    for (int i2 = 0; i2 < indices.length; i2++) {
                        indices[i2] = i2;
                    }
                    intArray = indices;
                }
                return new Timeline.RemotableTimeline(items, sections, intArray);
            case 8:
                // The track group is required: if its bundle is absent, requireNonNull throws
                // NullPointerException.
                TrackGroup trackGroup = BundleableUtil.fromNullableBundle(TrackGroup.CREATOR, bundle.getBundle(TracksInfo.TrackGroupInfo.keyForField(0)));
                Objects.requireNonNull(trackGroup);
                int[] intValues = bundle.getIntArray(TracksInfo.TrackGroupInfo.keyForField(1));
                if (intValues == null) {
                    // Missing per-track values default to all zeros, one per track in the group.
                    intValues = new int[trackGroup.length];
                }
                int index = bundle.getInt(TracksInfo.TrackGroupInfo.keyForField(2), -1);
                boolean[] booleanArray = bundle.getBooleanArray(TracksInfo.TrackGroupInfo.keyForField(3));
                if (booleanArray == null) {
                    // Missing per-track flags default to all false, again one per track.
                    booleanArray = new boolean[trackGroup.length];
                }
                return new TracksInfo.TrackGroupInfo(trackGroup, intValues, index, booleanArray);
            case 14:
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(AdPlaybackState.keyForField(1));
                // A missing list gives zero groups, so the loop below never touches the null list.
                AdPlaybackState.AdGroup[] groups = parcelableArrayList == null ? new AdPlaybackState.AdGroup[0] : new AdPlaybackState.AdGroup[parcelableArrayList.size()];
                for (int i = 0; i < groups.length; i++) {
                    groups[i] = AdPlaybackState.AdGroup.CREATOR.fromBundle((Bundle) parcelableArrayList.get(i));
                }
                // The ads id is not restored. Absent timing fields default to 0 and to the long
                // default shown, and the last int defaults to 0.
                return new AdPlaybackState(null, groups, bundle.getLong(AdPlaybackState.keyForField(2), 0L), bundle.getLong(AdPlaybackState.keyForField(3), -9223372036854775807L), bundle.getInt(AdPlaybackState.keyForField(4)));
            default:
                // Any other kind rebuilds a track selection override, and its group bundle is
                // required.
                Bundle groupBundle = bundle.getBundle(TrackSelectionOverrides.TrackSelectionOverride.keyForField(0));
                Objects.requireNonNull(groupBundle);
                TrackGroup group = TrackGroup.CREATOR.fromBundle(groupBundle);
                int[] trackIndices = bundle.getIntArray(TrackSelectionOverrides.TrackSelectionOverride.keyForField(1));
                TrackSelectionOverrides.TrackSelectionOverride trackOverride;
                // Null indices use the group-only constructor. An empty array gives an empty list,
                // and otherwise Ints.asList wraps the stored array as a list.
                if (trackIndices == null) {
                    trackOverride = new TrackSelectionOverrides.TrackSelectionOverride(group);
                } else {
                    List list = trackIndices.length == 0 ? Collections.emptyList() : Ints.asList(trackIndices);
                    trackOverride = new TrackSelectionOverrides.TrackSelectionOverride(group, list);
                }
                return trackOverride;
        }
    }

    /**
     * One-input function: kind 0 runs a query, kind 1 maps that query's rows, and any other kind
     * reads the first column of a cursor as byte chunks.
     */
    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 0:
                SQLiteDatabase database = (SQLiteDatabase) obj;
                // Selects each context that has at least one event, once each because of distinct.
                // The cursor goes to TYPE_1 through the event store's cursor helper, and the
                // result is returned as that mapper's list.
                return (List) com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.tryWithCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), TYPE_1);
            case 1:
                // Columns follow the kind 0 query: index 1 is the backend name, 2 the priority and
                // 3 the extras. The _id at index 0 is not read.
                Cursor cursor = (Cursor) obj;
                ArrayList contexts = new ArrayList();
                while (cursor.moveToNext()) {
                    byte[] extras = null;
                    TransportContext.Builder builder = TransportContext.builder();
                    builder.setBackendName(cursor.getString(1));
                    // The stored integer is turned back into a priority through
                    // PriorityMapping.valueOf.
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    // Extras are read as Base64 text and decoded with flags 0. A NULL column
                    // leaves extras null.
                    if (string != null) {
                        extras = Base64.decode(string, 0);
                    }
                    builder.setExtras(extras);
                    // Contexts keep the cursor's row order, and an empty cursor gives an empty
                    // list.
                    contexts.add(builder.build());
                }
                return contexts;
            default:
                Cursor blobCursor = (Cursor) obj;
                ArrayList chunks = new ArrayList();
                int i = 0;
                while (blobCursor.moveToNext()) {
                    byte[] blob = blobCursor.getBlob(0);
                    chunks.add(blob);
                    // The total length is summed first so the result can be allocated once.
                    i += blob.length;
                }
                // Concatenate all blobs into one array
                byte[] result = new byte[i];
                // This is the write offset into the result. For chunks of 3 and 2 bytes, the
                // second copy starts at offset 3 and the result is 5 bytes long; with no rows, the
                // result is an empty array.
                int i2 = 0;
                for (int i3 = 0; i3 < chunks.size(); i3++) {
                    byte[] chunk = (byte[]) chunks.get(i3);
                    System.arraycopy(chunk, 0, result, i2, chunk.length);
                    i2 += chunk.length;
                }
                return result;
        }
    }

    /**
     * Ignores kind: returns true when both requests have the same timepoint and the same content
     * id, so the two count as unchanged.
     */
    @Override
    public boolean test(Object obj, Object obj2) {
        MediaPositionRequest previous = (MediaPositionRequest) obj;
        MediaPositionRequest current = (MediaPositionRequest) obj2;
        Intrinsics.checkNotNullParameter(previous, "previousMediaPosition");
        Intrinsics.checkNotNullParameter(current, "currentMediaPosition");
        return previous.getTimepoint() == current.getTimepoint() && previous.getContentId() == current.getContentId();
    }

    /**
     * Ignores kind: looks up which package installed this app. When none is recorded the result is
     * an empty string; otherwise the name is passed through FirebaseCommonRegistrar.a.
     */
    @Override
    public String extract(Object obj) {
        Context context = (Context) obj;
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    static {
        // Builds one shared instance per kind named in its constant. All of them are set when the
        // class loads, so TYPE_1 already exists whenever TYPE_0's query branch runs.
        TYPE_0 = new DispatchAdapter(0);
        TYPE_1 = new DispatchAdapter(1);
        TYPE_2 = new DispatchAdapter(2);
        TYPE_3 = new DispatchAdapter(3);
        TYPE_4 = new DispatchAdapter(4);
        TYPE_5 = new DispatchAdapter(5);
        TYPE_6 = new DispatchAdapter(6);
        TYPE_8 = new DispatchAdapter(8);
        TYPE_11 = new DispatchAdapter(11);
        TYPE_12 = new DispatchAdapter(12);
        TYPE_13 = new DispatchAdapter(13);
        TYPE_14 = new DispatchAdapter(14);
        TYPE_15 = new DispatchAdapter(15);
        TYPE_16 = new DispatchAdapter(16);
        TYPE_17 = new DispatchAdapter(17);
        TYPE_18 = new DispatchAdapter(18);
        TYPE_19 = new DispatchAdapter(19);
        TYPE_20 = new DispatchAdapter(20);
        TYPE_21 = new DispatchAdapter(21);
        TYPE_22 = new DispatchAdapter(22);
        TYPE_23 = new DispatchAdapter(23);
        TYPE_24 = new DispatchAdapter(24);
        TYPE_25 = new DispatchAdapter(25);
        TYPE_26 = new DispatchAdapter(26);
        TYPE_27 = new DispatchAdapter(27);
        TYPE_28 = new DispatchAdapter(28);
        TYPE_29 = new DispatchAdapter(29);
    }
}
