/*
 * Adapts many unrelated callback interfaces onto one class. Each constructor stores a target
 * object and a kind code. Each interface method casts target back to the type it expects and does
 * that kind's work, switching on kind where one method serves several kinds. The work covers
 * sending gzip-compressed JSON log batches over HTTP, grouping database cursor rows, running
 * event-store and database steps, routing leanback clicks to presenters, pairing EPG programmes
 * with genres, loading remote-config defaults from XML, and finishing Crashlytics and player
 * callbacks. Both fields are final, so an instance stays bound to one kind, and a method whose
 * cast does not match the stored target throws ClassCastException.
 */
package androidx.leanback.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.Display;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.dispatch.ResultConsumer;
import app.features.RemoteConfigFeatureProvider;
import app.features.RemoteConfigListener;
import app.media.repo.MediaItemRepository;
import app.playback.AbstractPlayerPresenter;
import app.player.epg.ChannelPlayerPresenter;
import app.util.TransportUtils;
import sysinfo.IpApiInteractor;
import systeminfo.SystemInfoLoader;
import ui.salescreen.NavigateToMediaItem;
import ui.salescreen.NavigateToPurchaseOption;
import app.mediaitem.details.MediaItemDetailsView;

import com.tordaria.zabava.ui.menu.view.MenuFragment;
import com.tordaria.zabava.ui.salescreen.presenter.SaleScreenPresenter;
import com.tordaria.zabava.ui.salescreen.view.SaleScreenFragment;
import com.tordaria.zabava.ui.service.details.presenter.ServiceDetailsPresenter;
import com.tordaria.zabava.ui.service.details.view.ServiceDetailsFragment;
import com.tordaria.zabava.ui.tvcard.channelandepgselect.presenter.ChannelAndEpgSelectorPresenter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgData;
import ru.rt.video.app.networkdata.data.EpgGenre;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.PurchaseOption;

/**
 * Implements every callback interface at once so one object type can be handed to any of these
 * APIs; which interface method is meaningful depends on the constructor that built the instance.
 */
public final class TypedDispatcher implements
        ControlBar.OnChildFocusedListener, com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection, com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.Producer, com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.Function,
        com.google.android.exoplayer2.util.ListenerSet.Event, com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent, com.google.android.exoplayer2.util.Consumer, com.google.android.exoplayer2.extractor.BinarySearchSeeker.SeekTimestampConverter,
        com.google.android.exoplayer2.source.ProgressiveMediaExtractor.Factory, com.google.android.exoplayer2.decoder.OutputBuffer.Owner, com.google.android.exoplayer2.video.VideoFrameReleaseHelper.DisplayHelper.Listener,
        com.google.firebase.inject.Deferred.DeferredHandler, com.nytimes.android.external.store3.base.Fetcher, io.reactivex.CompletableOnSubscribe, com.google.android.gms.tasks.Continuation, com.google.android.gms.tasks.SuccessContinuation, PlaybackBarHook,
        androidx.leanback.app.HeadersSupportFragment.OnHeaderClickedListener, OnActionClickedListener, io.reactivex.functions.BiFunction {

    /**
     * The wrapped object that each method casts to the type its kind expects; besides
     * collaborators it can be plain data such as a String, Map, CountDownLatch or Exception.
     */
    public final Object target;
    /**
     * Kind code fixed by the constructor overload; methods switch on it, and a kind a method does
     * not list falls into that method's default branch, which casts target to that branch's type.
     */
    public final int  kind;

    /**
     * Each overload sets kind from the argument's static type, so overload resolution at the call
     * site picks the behaviour; for example, passing a CctTransportBackend yields kind 1, which
     * apply(Object) treats as an HTTP upload.
     */
    public TypedDispatcher(SQLiteDatabase t) { kind = 6;  target = t; }
    public TypedDispatcher(ControlBarPresenter.ViewHolder t)    { kind = 0;  target = t; }
    public TypedDispatcher(com.google.android.exoplayer2.extractor.ExtractorsFactory t)             { kind = 12;  target = t; }
    public TypedDispatcher(com.google.android.exoplayer2.extractor.FlacStreamMetadata t)                       { kind = 11;  target = t; }
    public TypedDispatcher(com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy t)               { kind = 15;  target = t; }
    public TypedDispatcher(com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse t) { kind = 19; target = t; }
    public TypedDispatcher(MenuFragment t) { kind = 23; target = t; }
    public TypedDispatcher(SaleScreenFragment t) { kind = 24; target = t; }
    public TypedDispatcher(ServiceDetailsFragment t) { kind = 25; target = t; }
    public TypedDispatcher(ChannelAndEpgSelectorPresenter t) { kind = 26; target = t; }
    public TypedDispatcher(AbstractPlayerPresenter t) { kind = 21; target = t; }
    public TypedDispatcher(com.google.android.exoplayer2.text.cea.CeaDecoder t)                   { kind = 13;  target = t; }
    public TypedDispatcher(com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator t)                  { kind = 17; target = t; }
    public TypedDispatcher(com.google.android.datatransport.cct.CctTransportBackend t)    { kind = 1;  target = t; }
    public TypedDispatcher(RemoteConfigFeatureProvider t) { kind = 20; target = t; }
    public TypedDispatcher(ChannelPlayerPresenter t) { kind = 22; target = t; }
    public TypedDispatcher(MediaItemRepository t) { kind = 29; target = t; }
    /**
     * Kind 10 holds the error that accept(Object) reports to a DRM event dispatcher.
     */
    public TypedDispatcher(Exception t) { kind = 10; target = t; }
    /**
     * Kind 16 holds the string that handle(Provider) passes to finalizeSession on the provided
     * native component.
     */
    public TypedDispatcher(String t)                          { kind = 16; target = t; }
    /**
     * Kind 7 holds the map that the default branch of apply(Object) fills from a cursor; the map
     * is changed in place and nothing is returned.
     */
    public TypedDispatcher(Map t)        { kind = 7;  target = t; }
    /**
     * Kind 18 holds a latch that then(Task) counts down once, whatever the task's outcome.
     */
    public TypedDispatcher(CountDownLatch t) {kind = 18; target = t;}
    public TypedDispatcher(com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer t)               { kind = 4;  target = t; }
    public TypedDispatcher(com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore t)                { kind = 3;  target = t; }
    public TypedDispatcher(com.google.android.datatransport.runtime.scheduling.persistence.EventStore t)             { kind = 2;  target = t; }
    public TypedDispatcher(android.database.sqlite.SQLiteOpenHelper t)                       { kind = 5;  target = t; }
    public TypedDispatcher(com.google.android.exoplayer2.video.VideoFrameReleaseHelper t) { kind = 14; target = t; }
    public TypedDispatcher(com.google.android.exoplayer2.MediaMetadata t) {kind = 8; target = t;}
    public TypedDispatcher(com.google.android.exoplayer2.Player t)                     { kind = 9;  target = t; }
    public TypedDispatcher(IpApiInteractor t) { kind = 27; target = t; }
    public TypedDispatcher(SystemInfoLoader t) {  kind = 28; target = t; }

    @Override
    public void onActionClicked(Action action) {
        switch (kind) {
            case 24: {
                SaleScreenPresenter presenter = ((SaleScreenFragment) target).getPresenter();
                long id = action.getId();
                // Id 2 opens the first purchase option of the loaded item; if the item has no
                // options list, or the list is empty, nothing happens.
                if (id == 2L) {
                    MediaItemFullInfo mediaItem = presenter.mediaItem;
                    // An unset mediaItem is reported the way a Kotlin lateinit read is, as
                    // UninitializedPropertyAccessException; that call always throws, and the throw
                    // null after it only marks the branch as ending.
                    if (mediaItem == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mediaItem");
                        throw null;
                    }
                    ArrayList<PurchaseOption> purchaseOptions = mediaItem.getPurchaseOptions();
                    if (purchaseOptions != null) {
                        PurchaseOption option = kotlin.collections.CollectionsKt.firstOrNull(purchaseOptions);
                        if (option != null) {
                            presenter.getViewState().applyUpdate(new NavigateToPurchaseOption(option, presenter));
                        }
                    }
                } else if (id == 1L || id == 3L) {
                    presenter.getViewState().applyUpdate(new NavigateToMediaItem(presenter));
                }
                return;
            }
            default: {
                ServiceDetailsPresenter presenter = ((ServiceDetailsFragment) target).getPresenter();
                presenter.onActionClicked(action);
                return;
            }
        }
    }

    /**
     * Reports target as a DRM session manager error to the given dispatcher; the instance must
     * have been built from an Exception, and input must be an EventDispatcher.
     */
    @Override
    public void accept(Object input) {
        ((com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) input).drmSessionManagerError((Exception) target);
    }

    /**
     * Kind 1 performs one upload and returns an HttpResponse; any other kind groups cursor rows
     * into target's map and returns null. Checked exceptions from either path leave through
     * rethrow, so callers see the original exception type rather than a wrapper.
     */
    @Override
    public Object apply(Object input) {
        try {
            switch (kind) {
                case 1: { // send a request via CctTransportBackend
                    com.google.android.datatransport.cct.CctTransportBackend self = (com.google.android.datatransport.cct.CctTransportBackend) target;
                    com.google.android.datatransport.cct.CctTransportBackend.HttpRequest request = (com.google.android.datatransport.cct.CctTransportBackend.HttpRequest) input;
                    TransportUtils.debug("CctTransportBackend", "Making request to: %s", request.url);
                    HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    // Connect timeout is fixed at 30 seconds while the read timeout comes from the
                    // backend; redirects are not followed, so a redirect reply reaches the caller
                    // as a response carrying the Location URL.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(self.readTimeout);
                    connection.setDoOutput(true);
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.0"));
                    // The body is sent as gzip-compressed JSON and a gzip reply is accepted; the
                    // reply is only unzipped later if its own Content-Encoding says gzip.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    // The API key header is sent only when the request carries a key.
                    String str = request.apiKey;
                    if (str != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", str);
                    }

                    // The nested try blocks close the gzip stream first and then the connection
                    // stream, even when encoding fails, attaching any close failure as suppressed
                    // to the original error before rethrowing it.
                    OutputStream outputWrapper;
                    try {
                        outputWrapper = connection.getOutputStream();
                        try {
                            GZIPOutputStream gz = new GZIPOutputStream(outputWrapper);
                            try {
                                com.google.firebase.encoders.DataEncoder encoder = self.dataEncoder;
                                com.google.android.datatransport.cct.internal.BatchedLogRequest payload = request.requestBody;
                                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gz));
                                encoder.encode(payload, writer);
                            } catch (Throwable t) {
                                try { gz.close(); } catch (Throwable tt) { t.addSuppressed(tt); }
                                throw t;
                            }
                            gz.close();
                        } catch (Throwable t) {
                            if (outputWrapper != null) {
                                try { outputWrapper.close(); } catch (Throwable tt) { t.addSuppressed(tt); }
                            }
                            throw t;
                        }
                        if (outputWrapper != null) outputWrapper.close();
                    } catch (ConnectException | UnknownHostException e) {
                        TransportUtils.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new com.google.android.datatransport.cct.CctTransportBackend.HttpResponse(500, null, 0L);
                    } catch (com.google.firebase.encoders.EncodingException | IOException e) {
                        TransportUtils.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new com.google.android.datatransport.cct.CctTransportBackend.HttpResponse(400, null, 0L);
                    }

                    // An IOException while reading the status is not mapped to a code; it leaves
                    // apply through rethrow.
                    int responseCode = connection.getResponseCode();
                    TransportUtils.info("CctTransportBackend", "Status Code: " + responseCode);
                    TransportUtils.info("CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"));
                    TransportUtils.info("CctTransportBackend", "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));

                    // Redirect codes 301, 302 and 307 return the Location header as a URL with a
                    // wait of 0.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String location = connection.getHeaderField("Location");
                        return new com.google.android.datatransport.cct.CctTransportBackend.HttpResponse(responseCode, new URL(location), 0L);
                    }

                    // Any other non-200 status returns only the code, with no URL and a wait of 0.
                    if (responseCode != 200) {
                        return new com.google.android.datatransport.cct.CctTransportBackend.HttpResponse(responseCode, null, 0L);
                    }

                    // The wait time parsed from the JSON body becomes the response's third value;
                    // for example, a 200 reply reporting 60000 gives HttpResponse(200, null,
                    // 60000).
                    try (InputStream is = connection.getInputStream()) {
                        InputStream src = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                ? new GZIPInputStream(is)
                                : is;
                        com.google.android.datatransport.cct.CctTransportBackend.HttpResponse response;
                        try {
                            long nextMillis = com.google.android.datatransport.cct.internal.LogResponse.fromJson(new BufferedReader(new InputStreamReader(src))).getNextRequestWaitMillis();
                            response = new com.google.android.datatransport.cct.CctTransportBackend.HttpResponse(responseCode, null, nextMillis);
                        } catch (Throwable e) {
                            if (src != null) {
                                try { src.close(); } catch (Throwable t) { e.addSuppressed(t); }
                            }
                            throw e;
                        }
                        if (src != null) {
                            src.close();
                        }
                        return response;
                    }
                }

                // Reads the cursor from its current position to the end, taking column 0 as the id
                // and columns 1 and 2 as strings, and leaves the cursor open. Rows sharing an id
                // collect into one set: rows (5, a, b) and (5, c, d) leave the map with 5 mapped
                // to {Metadata(a, b), Metadata(c, d)}.
                default: { // collect the cursor rows into a set per id
                    Map<Long, Set<com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.Metadata>> map = (Map<Long, Set<com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.Metadata>>) target;
                    Cursor cursor = (Cursor) input;
                    while (cursor.moveToNext()) {
                        long longValue = cursor.getLong(0);
                        Set<com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.Metadata> set = map.get(longValue);
                        if (set == null) {
                            set = new HashSet<>();
                            map.put(longValue, set);
                        }
                        String string = cursor.getString(1);
                        String string2 = cursor.getString(2);
                        set.add(new com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.Metadata(string, string2));
                    }
                    return null;
                }
            }
        } catch (Throwable th) {
            // rethrow's unchecked generic cast lets any Throwable, checked or not, leave
            // unchanged; the throw keyword only makes this statement end the path.
            throw rethrow(th);
        }
    }

    @Override
    public io.reactivex.Single fetch(Object key) {
        switch (kind) {
            case 27:
                return ((IpApiInteractor) target).api.getIpData();
            case 28: {
                SystemInfoLoader systemInfoLoader = (SystemInfoLoader) target;
                io.reactivex.Single systemInfo = systemInfoLoader.api.getSystemInfo();
                // The ResultConsumer built around the loader is invoked with each successful value
                // through doOnSuccess, and the value itself passes downstream unchanged.
                ResultConsumer mapper = new ResultConsumer(systemInfoLoader);
                // A null Single from the API fails here with NullPointerException before any
                // wrapper is built.
                Objects.requireNonNull(systemInfo);
                return new io.reactivex.internal.operators.single.SingleDoOnSuccess<>(systemInfo, mapper);
            }
            default: {
                MediaItemRepository mediaItemRepository = (MediaItemRepository) target;
                MediaItemRepository.SeasonKey key1 = (MediaItemRepository.SeasonKey) key;
                // Passes true and two nulls as fixed arguments, plus the selected profile id,
                // which is read on each fetch, so a profile change affects the next call.
                return mediaItemRepository.api.getEpisodes(key1.seasonId, key1.withMediaPositions, true,
                        null, null, mediaItemRepository.sessionProvider.getSelectedProfileId());
            }
        }
    }

    @Override
    public Object apply(Object obj, Object object) {
        List<Epg> epgList = (List<Epg>) obj;
        List<EpgGenre> genres = (List<EpgGenre>) object;
        // Because epgList is a List, its size is used as the initial capacity, so the result list
        // does not need to grow.
        ArrayList<EpgData> result = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(epgList, 10));
        for (Epg epg : epgList) {
            // first genre whose id matches the programme's genre, or null
            EpgGenre matchedGenre = null;
            for (EpgGenre genre : genres) {
                if (epg.getGenre() == genre.getId()) {
                    matchedGenre = genre;
                    break;
                }
            }
            result.add(new EpgData(epg, matchedGenre, false));
        }
        return result;
    }

    @Override
    public long timeUsToTargetTime(long r) {
        return ((com.google.android.exoplayer2.extractor.FlacStreamMetadata) target).getSampleNumber(r);
    }

    @Override
    public void onHeaderClicked(RowHeaderPresenter.ViewHolder viewHolder, Row row) {
        MenuFragment fragment = (MenuFragment) target;
        if (fragment.getHeadersState() != androidx.leanback.app.BrowseSupportFragment.HEADERS_DISABLED && fragment.isShowingHeaders() && !fragment.isInHeadersTransition()) {
            Fragment mainFragment = fragment.getMainFragment();
            if (mainFragment != null) {
                View view = mainFragment.getView();
                if (view != null) {
                    // The state checks are repeated just before starting;
                    // startHeadersTransition(false) hides the headers, and focus is requested
                    // whether or not the transition started.
                    if (fragment.getHeadersState() == androidx.leanback.app.BrowseSupportFragment.HEADERS_DISABLED) {
                        throw new IllegalStateException("Cannot start headers transition");
                    }
                    if (!fragment.isInHeadersTransition() && fragment.isShowingHeaders()) {
                        fragment.startHeadersTransition(false);
                    }
                    view.requestFocus();
                }
            }
        }
    }

    /**
     * Kind 0: a control bar's focused child. The selection listener it would report to belongs to
     * the holder's outer ControlBarPresenter, which the holder does not expose; leanback's own
     * ControlBarPresenter installs its own listener, so nothing here builds this kind.
     */
    @Override
    public void onChildFocusedListener(View child, View focused) {
    }

    /**
     * Producer and CriticalSection both route here, so the store runs the same kind-specific step
     * whether it asks for a produced value or a guarded section.
     */
    @Override
    public Object produce() {
        return execute();
    }

    /**
     * Kinds 2, 3, 5 and 6 act on the event store, the metrics store, the open helper and the
     * database; every other kind is treated as a WorkInitializer and returns null.
     */
    public Object execute() {
        switch (kind) {
            case 2: {
                return ((com.google.android.datatransport.runtime.scheduling.persistence.EventStore) target).cleanUp();
            }
            case 3: {
                return ((com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore) target).loadClientMetrics();
            }
            case 5: { // the store's database, opened for writing
                return ((android.database.sqlite.SQLiteOpenHelper) target).getWritableDatabase();
            }
            case 6: { // opens a transaction on the database; there is no value
                ((SQLiteDatabase) target).beginTransaction();
                return null;
            }
            default: {
                com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer initializer = (com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer) target;
                // Each context the store reports as active is passed to the scheduler with 1 as
                // its second argument; an empty list schedules nothing.
                for (com.google.android.datatransport.runtime.TransportContext transportContext : initializer.store.loadActiveContexts()) {
                    initializer.scheduler.schedule(transportContext, 1);
                }
                return null;
            }
        }
    }

    /**
     * Derives the frame period from the refresh rate and sets the vsync offset to 80 percent of
     * it. At 60 Hz, 1E09 / 60 truncates to 16666666 ns, and the offset is 16666666 * 80 / 100 =
     * 13333332 ns. The duration is assigned inside the expression, so both fields come from one
     * reading.
     */
    public void onDefaultDisplayChanged(Display display) {
        com.google.android.exoplayer2.video.VideoFrameReleaseHelper helper = (com.google.android.exoplayer2.video.VideoFrameReleaseHelper) target;
        if (display != null) {
            helper.vsyncOffsetNs = (helper.vsyncDurationNs = (long) (1E09 / display.getRefreshRate())) * 80L / 100L;
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // With no display, both fields get Long.MIN_VALUE + 1 in place of a measured value.
            helper.vsyncDurationNs = -9223372036854775807L;
            helper.vsyncOffsetNs = -9223372036854775807L;
        }
    }

    /**
     * Ignores input and returns an already completed task holding target, so the continuation
     * chain resumes with the fetch response captured at construction.
     */
    @Override
    public com.google.android.gms.tasks.Task then(Object input) {
        com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse result = (com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse) target;
        return com.google.android.gms.tasks.Tasks.forResult(result);
    }

    @Override
    public void handle(com.google.firebase.inject.Provider provider) {
        switch (kind) {
            case 15: {
                com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy component = (com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy) target;
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    // Logs only when the Crashlytics tag is loggable at debug level; the component
                    // is stored either way.
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
                }
                component.availableNativeComponent.set((com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent) provider.get());
                return;
            }
            default: {
                String value = (String) target;
                ((com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent) provider.get()).finalizeSession(value);
                return;
            }
        }
    }

    /**
     * Delivers target as the new media metadata to one listener; ListenerSet calls this once for
     * each registered listener.
     */
    @Override
    public void invoke(Object listener) {
        ((com.google.android.exoplayer2.Player.EventListener) listener).onMediaMetadataChanged((com.google.android.exoplayer2.MediaMetadata) target);
    }

    /**
     * Wraps the flags collected during one iteration in Player.Events and reports them to the
     * listener, with target as the player.
     */
    @Override
    public void invoke(Object listener, com.google.android.exoplayer2.util.FlagSet flags) {
        ((com.google.android.exoplayer2.Player.EventListener) listener).onEvents((com.google.android.exoplayer2.Player) target, new com.google.android.exoplayer2.Player.Events(flags));
    }

    /**
     * Loads defaults from the XML resource, stores them as the default config, applies
     * provider.defaults as settings, then fetches and activates; this method does not complete the
     * emitter itself but hands it to the two listeners attached to the fetch.
     */
    public void subscribe(io.reactivex.CompletableEmitter emitter) {
        RemoteConfigFeatureProvider provider = (RemoteConfigFeatureProvider) target;
        com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = provider.remoteConfig;
        Context context = remoteConfig.context;
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                // Each entry element is expected to hold key and value children; text goes to key
                // or value according to the most recent start tag, so
                // <entry><key>a</key><value>b</value></entry> adds a mapped to b, and a repeated
                // key keeps the later value.
                XmlResourceParser xml = resources.getXml(ru.rt.video.app.tw.R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String tagName = null;
                String key = null;
                String value = null;
                // 1: end of document, 2: start tag, 3: end tag, 4: text
                for (; eventType != 1; eventType = xml.next()) {
                    if (eventType == 2) {
                        tagName = xml.getName();
                    } else if (eventType == 3) {
                        // An entry that closes without both key and value is skipped with a
                        // warning; key and value reset at every closing entry, so half of one
                        // entry never carries into the next.
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // tagName clears on every end tag, so whitespace text after a closing key
                        // or value tag is not read as content.
                        tagName = null;
                    } else if (eventType == 4 && tagName != null) {
                        switch (tagName) {
                            case "key":
                                key = xml.getText();
                                break;
                            case "value":
                                value = xml.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A parse failure keeps whatever entries were read before it, and the method carries
            // on with them.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        com.google.firebase.remoteconfig.internal.ConfigContainer defaultConfigs = null;
        try {
            new JSONObject();
            Date fetchTime = com.google.firebase.remoteconfig.internal.ConfigContainer.DEFAULTS_FETCH_TIME;
            JSONArray array = new JSONArray();
            JSONObject metadata = new JSONObject();
            // The collected map becomes the configs object, with the fixed defaults fetch time, an
            // empty array and empty metadata.
            JSONObject configs = new JSONObject(defaults);
            defaultConfigs = new com.google.firebase.remoteconfig.internal.ConfigContainer(configs, fetchTime, array, metadata);
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            com.google.android.gms.tasks.Tasks.forResult(null);
        }
        // If building the container failed, defaultConfigs stays null and the defaults cache is
        // left untouched.
        if (defaultConfigs != null) {
            remoteConfig.defaultConfigsCache.put(defaultConfigs);
        }
        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings configSettings = provider.defaults;
        // The settings are applied by a task on the remoteConfig.c executor, so they run
        // asynchronously rather than before this line returns.
        com.google.android.gms.tasks.Tasks.call(remoteConfig.c, () -> { remoteConfig.i.setConfigSettings(configSettings); return null; });
        remoteConfig.fetchAndActivate().addOnCompleteListener(new RemoteConfigListener(emitter, 0)).addOnFailureListener(new RemoteConfigListener(emitter, 1));
    }

    @Override
    public Object then(com.google.android.gms.tasks.Task task) {
        switch (kind) {
            case 17: {
                com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator coordinator = (com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator) target;
                boolean enqueued = false;
                if (task.isSuccessful()) {
                    com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId report = (com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId) task.getResult();
                    String message = text.StringBuilders.create("Crashlytics report successfully enqueued to DataTransport: ")
                            .append(report.getSessionId()).toString();
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", message, null);
                    }
                    com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence persistence = coordinator.reportPersistence;
                    String sessionId = report.getSessionId();
                    // Matching is by prefix, so a session id abc also matches files whose names
                    // begin with abcd.
                    java.io.FilenameFilter filter = (dir, name) -> name.startsWith(sessionId);
                    for (File file : (ArrayList<File>) (ArrayList) com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence.combineReportFiles(com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence.getFilesInDirectory(persistence.priorityReportsDirectory, filter),
                            com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence.getFilesInDirectory(persistence.nativeReportsDirectory, filter), com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence.getFilesInDirectory(persistence.reportsDirectory, filter))) {
                        // delete's result is ignored, so a file that cannot be removed stays on
                        // disk and enqueued is still true.
                        file.delete();
                    }
                    enqueued = true;
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                            task.getException());
                }
                return enqueued;
            }
            default: {
                ((CountDownLatch) target).countDown();
                return null;
            }
        }
    }

    /**
     * The cast to E is unchecked and erased, so any Throwable is thrown as it is; the
     * RuntimeException return type only lets callers write throw rethrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable t) throws E { throw (E) t; }
}
