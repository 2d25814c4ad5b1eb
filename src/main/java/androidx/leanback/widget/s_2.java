package androidx.leanback.widget;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.util.Logging;
import repository.ProfileRepository;
import billing.BillingResult;
import e7.Continuation;
import e7.ListenableFuture;
import e7.Tasks;
import f3.Encoding;
import i3.EncodedPayload;
import i3.EventData;
import i3.EventDataImpl;
import i3.TransportContext;
import m3.EventDropGroup;
import m3.EventStoreSnapshot;
import m3.LogEventDropped;
import m3.MetricsUploadState;
import m3.StorageMetrics;
import m3.StorageSize;
import n3.Dispatcher;
import o5.Clock;
import app.rx.schedule.CursorReaders;
import app.rx.schedule.EventStoreConfig;
import app.rx.schedule.EventStoreConfigImpl;
import app.rx.schedule.LastUploadMapper;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import app.rx.schedule.StoredEvent;
import app.purchase2.BillingManager;
import app.purchase2.QuerySkuDetailsLambda;
import app.purchase2.SkuDetailsFailureLambda;
import q3.Storage;
import r5.Source;
import rm.Emitters;
import billing.BillingException;
import billing.BillingResponseCode;
import billing.ProductType;
import billing.ResponseResult;
import ru.rt.video.app.networkdata.data.Profile;
import ru.rt.video.app.networkdata.data.ProfilePatch;
import ru.rt.video.app.networkdata.data.ServerResponse;
import s3.PriorityMapper;
import app.pinview.BillingResponseMapper;
import app.util4.Optional;
import u3.Session;
import va.RemoteConfigTaskCallback;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleEmitter;
import logging.Logger2;
import x4.TaskRunner;
import io.reactivex.functions.BiFunction;

/**
 * Several unrelated callbacks share this class. The constructor sets b_5 and fills c, d and e with
 * values whose types depend on that kind, and every method casts them back. Calling a method on an
 * instance built by a different constructor throws ClassCastException.
 */
public final class s_2 implements PlaybackTransportRowPresenter.o_2, Storage.Callback, SQLiteEventStore.Transaction, Source.Callback, Continuation, BiFunction {
    // Selects which of the captured operations apply() performs.
    public final int b_5;
    public final Object c;
    public final Object d;
    public final Object e;

    @Override
    public Object apply(Object input) {
        int i = this.b_5;
        int i0 = 1;
        switch (i) {
            case 2: {
                SQLiteEventStore eventStore = (SQLiteEventStore) this.c;
                EventData eventData = (EventData) this.d;
                TransportContext transportContext = (TransportContext) this.e;
                SQLiteDatabase database = (SQLiteDatabase) input;
                Encoding encoding = SQLiteEventStore.DEFAULT_ENCODING;
                // Database size in bytes is page_count times page_size, for example 1000 pages of
                // 4096 bytes giving 4,096,000. The check runs before any insert, so a full store
                // writes nothing.
                long sizeBytes = eventStore.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong() * eventStore.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
                if (sizeBytes >= eventStore.config.maxStorageBytes()) {
                    eventStore.logEventDropped(1L, LogEventDropped.Reason.CACHE_FULL, eventData.transportName());
                    // The row id is replaced by -1, and the drop is recorded against the event's
                    // transport name as CACHE_FULL.
                    return -1L;
                }
                // An existing context row is reused. Otherwise a new one is inserted with
                // next_request_ms 0, and the insert's row id is used.
                Long contextId = eventStore.findContextId(database, transportContext);
                long contextRowId;
                if (contextId != null) {
                    contextRowId = contextId.longValue();
                } else {
                    ContentValues contextValues = new ContentValues();
                    contextValues.put("backend_name", transportContext.getBackendName());
                    contextValues.put("priority", Integer.valueOf(PriorityMapper.toInt(transportContext.getPriority())));
                    contextValues.put("next_request_ms", (Integer) 0);
                    // Extras are stored as Base64 text. When extras are null the column is left
                    // unset.
                    if (transportContext.getExtras() != null) {
                        contextValues.put("extras", Base64.encodeToString(transportContext.getExtras(), 0));
                    }
                    contextRowId = database.insert("transport_contexts", null, contextValues);
                }
                int maxPayloadSize = eventStore.config.maxPayloadSize();
                byte[] payload = eventData.encodedPayload().bytes;
                // A payload exactly maxPayloadSize long still stays inline.
                boolean inline = payload.length <= maxPayloadSize;
                ContentValues eventValues = new ContentValues();
                eventValues.put("context_id", Long.valueOf(contextRowId));
                eventValues.put("transport_name", eventData.transportName());
                eventValues.put("timestamp_ms", Long.valueOf(eventData.eventMillis()));
                eventValues.put("uptime_ms", Long.valueOf(eventData.uptimeMillis()));
                eventValues.put("payload_encoding", eventData.encodedPayload().encoding.name);
                eventValues.put("code", eventData.code());
                eventValues.put("num_attempts", (Integer) 0);
                eventValues.put("inline", Boolean.valueOf(inline));
                // Non-inline rows keep an empty blob, since their bytes go to event_payloads.
                eventValues.put("payload", inline ? payload : new byte[0]);
                long eventId = database.insert("events", null, eventValues);
                if (!inline) {
                    // Payloads larger than the limit are stored in chunks.
                    int chunkCount = (int) Math.ceil((double) payload.length / maxPayloadSize);
                    // sequence_num starts at 1, and the read side orders chunks by it.
                    for (int sequenceNum = 1; sequenceNum <= chunkCount; sequenceNum++) {
                        byte[] chunk = Arrays.copyOfRange(payload, (sequenceNum - 1) * maxPayloadSize, Math.min(sequenceNum * maxPayloadSize, payload.length));
                        ContentValues chunkValues = new ContentValues();
                        chunkValues.put("event_id", Long.valueOf(eventId));
                        chunkValues.put("sequence_num", Integer.valueOf(sequenceNum));
                        chunkValues.put("bytes", chunk);
                        database.insert("event_payloads", null, chunkValues);
                    }
                }
                // One row is written per metadata entry. An empty map writes none.
                for (Map.Entry<String, String> entry : Collections.unmodifiableMap(eventData.metadata()).entrySet()) {
                    ContentValues metadataValues = new ContentValues();
                    metadataValues.put("event_id", Long.valueOf(eventId));
                    metadataValues.put("name", entry.getKey());
                    metadataValues.put("value", entry.getValue());
                    database.insert("event_metadata", null, metadataValues);
                }
                return Long.valueOf(eventId);
            }
            case 3: {
                SQLiteEventStore eventStore = (SQLiteEventStore) this.c;
                String statement = (String) this.d;
                String query = (String) this.e;
                SQLiteDatabase database = (SQLiteDatabase) input;
                Encoding encoding = SQLiteEventStore.DEFAULT_ENCODING;
                Objects.requireNonNull(eventStore);
                // The caller's statement runs first, then the query. Each query row must hold a
                // count in column 0 and a transport name in column 1.
                database.compileStatement(statement).execute();
                Cursor cursor = database.rawQuery(query, null);
                try {
                    while (cursor.moveToNext()) {
                        int count = cursor.getInt(0);
                        String transportName = cursor.getString(1);
                        // Each row becomes one MAX_RETRIES_REACHED drop record.
                        eventStore.logEventDropped(count, LogEventDropped.Reason.MAX_RETRIES_REACHED, transportName);
                    }
                } finally {
                    cursor.close();
                }
                // This delete runs only after the query has been fully read. Its threshold of 16
                // attempts is fixed here and does not depend on the caller's strings.
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            }
            case 4: {
                SQLiteEventStore eventStore = (SQLiteEventStore) this.c;
                List list = (List) this.d;
                TransportContext transportContext = (TransportContext) this.e;
                Cursor cursor = (Cursor) input;
                Encoding encoding = SQLiteEventStore.DEFAULT_ENCODING;
                Objects.requireNonNull(eventStore);
                // Expected columns are: 0 id, 1 transport name, 2 event ms, 3 uptime ms, 4
                // encoding name, 5 inline payload, 6 code, 7 inline flag.
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    boolean inline = cursor.getInt(7) != 0;
                    EventData.Builder builder = EventData.builder();
                    builder.setTransportName(cursor.getString(1));
                    builder.setEventMillis(cursor.getLong(2));
                    builder.setUptimeMillis(cursor.getLong(3));
                    if (inline) {
                        String encodingName = cursor.getString(4);
                        // A null encoding name falls back to DEFAULT_ENCODING.
                        builder.setEncodedPayload(new EncodedPayload(encodingName == null ? SQLiteEventStore.DEFAULT_ENCODING : new Encoding(encodingName), cursor.getBlob(5)));
                    } else {
                        String encodingName = cursor.getString(4);
                        // Chunked payloads are fetched by event id and ordered by sequence_num,
                        // the order in which they were written.
                        builder.setEncodedPayload(new EncodedPayload(encodingName == null ? SQLiteEventStore.DEFAULT_ENCODING : new Encoding(encodingName), (byte[]) SQLiteEventStore.readCursor(eventStore.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(id)}, null, null, "sequence_num"), CursorReaders.PAYLOAD_BYTES)));
                    }
                    // The code is set only when the column is not null. Otherwise the builder
                    // keeps its own default.
                    if (!cursor.isNull(6)) {
                        ((EventDataImpl.Builder) builder).code = Integer.valueOf(cursor.getInt(6));
                    }
                    // Results are appended to the caller's list. This branch never closes the
                    // cursor.
                    list.add(new StoredEvent(id, transportContext, builder.build()));
                }
                return null;
            }
            default: {
                SQLiteEventStore eventStore = (SQLiteEventStore) this.c;
                Map map = (Map) this.d;
                EventStoreSnapshot.Builder builder = (EventStoreSnapshot.Builder) this.e;
                Cursor cursor = (Cursor) input;
                Encoding encoding = SQLiteEventStore.DEFAULT_ENCODING;
                Objects.requireNonNull(eventStore);
                while (cursor.moveToNext()) {
                    String logSource = cursor.getString(0);
                    int reasonCode = cursor.getInt(1);
                    // Codes that match no known reason are logged and counted as REASON_UNKNOWN.
                    LogEventDropped.Reason reason = LogEventDropped.Reason.REASON_UNKNOWN;
                    if (reasonCode != reason.getCode()) {
                        if (reasonCode == LogEventDropped.Reason.MESSAGE_TOO_OLD.getCode()) {
                            reason = LogEventDropped.Reason.MESSAGE_TOO_OLD;
                        } else if (reasonCode == LogEventDropped.Reason.CACHE_FULL.getCode()) {
                            reason = LogEventDropped.Reason.CACHE_FULL;
                        } else if (reasonCode == LogEventDropped.Reason.PAYLOAD_TOO_BIG.getCode()) {
                            reason = LogEventDropped.Reason.PAYLOAD_TOO_BIG;
                        } else if (reasonCode == LogEventDropped.Reason.MAX_RETRIES_REACHED.getCode()) {
                            reason = LogEventDropped.Reason.MAX_RETRIES_REACHED;
                        } else if (reasonCode == LogEventDropped.Reason.INVALID_PAYLOD.getCode()) {
                            reason = LogEventDropped.Reason.INVALID_PAYLOD;
                        } else if (reasonCode == LogEventDropped.Reason.SERVER_ERROR.getCode()) {
                            reason = LogEventDropped.Reason.SERVER_ERROR;
                        } else {
                            Logging.debug("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", Integer.valueOf(reasonCode));
                        }
                    }
                    long droppedCount = cursor.getLong(2);
                    // Drops are grouped by log source, in cursor order within each source. Because
                    // the map comes from the caller, entries it already holds are extended.
                    if (!map.containsKey(logSource)) {
                        map.put(logSource, new ArrayList());
                    }
                    ((List) map.get(logSource)).add(new LogEventDropped(droppedCount, reason));
                }
                // Group order follows the iteration order of the map.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    builder.groups.add(new EventDropGroup((String) entry.getKey(), Collections.unmodifiableList((List) entry.getValue())));
                }
                long currentTimeMillis = eventStore.clock.currentTimeMillis();
                SQLiteDatabase database = eventStore.getDatabase();
                // If reading the last upload throws, endTransaction in the finally block runs
                // without the success mark, so the transaction is not committed.
                database.beginTransaction();
                MetricsUploadState metricsUploadState;
                try {
                    metricsUploadState = (MetricsUploadState) SQLiteEventStore.readCursor(database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]), new LastUploadMapper(currentTimeMillis, i0));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                builder.uploadState = metricsUploadState;
                // The size is computed the same way as on insert, page_count times page_size.
                long pageCount = eventStore.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long sizeBytes = eventStore.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                long maxSizeBytes = ((EventStoreConfigImpl) EventStoreConfig.DEFAULT).maxStorageSizeBytes;
                builder.storageMetrics = new StorageMetrics(new StorageSize(sizeBytes, maxSizeBytes));
                builder.state = eventStore.stateProvider.get();
                // Both lists in the snapshot are unmodifiable views.
                return new EventStoreSnapshot(builder.uploadState, Collections.unmodifiableList(builder.groups), builder.storageMetrics, builder.state);
            }
        }
    }

    /**
     * Each constructor fixes one kind, and its three arguments become c, d and e in the order
     * given.
     */
    public s_2(PlaybackTransportRowPresenter.t_2 viewHolder, Handler handler, Runnable runnable) {
        this.b_5 = 0;
        this.c = viewHolder;
        this.d = handler;
        this.e = runnable;
    }

    public s_2(com.google.firebase.remoteconfig.a_2 remoteConfig, ListenableFuture fetchedTask, ListenableFuture activatedTask) {
        this.b_5 = 7;
        this.c = remoteConfig;
        this.d = fetchedTask;
        this.e = activatedTask;
    }

    public s_2(String purchaseToken, SingleEmitter emitter, BillingManager billingManager) {
        this.b_5 = 9;
        this.c = purchaseToken;
        this.d = emitter;
        this.e = billingManager;
    }

    public s_2(Dispatcher dispatcher, TransportContext transportContext, EventData eventData) {
        this.b_5 = 1;
        this.c = dispatcher;
        this.d = transportContext;
        this.e = eventData;
    }

    public s_2(SQLiteEventStore eventStore, EventData eventData, TransportContext transportContext) {
        this.b_5 = 2;
        this.c = eventStore;
        this.d = eventData;
        this.e = transportContext;
    }

    public s_2(SQLiteEventStore eventStore, String statement, String query) {
        this.b_5 = 3;
        this.c = eventStore;
        this.d = statement;
        this.e = query;
    }

    public s_2(SQLiteEventStore eventStore, List events, TransportContext transportContext) {
        this.b_5 = 4;
        this.c = eventStore;
        this.d = events;
        this.e = transportContext;
    }

    public s_2(SQLiteEventStore eventStore, Map droppedEvents, EventStoreSnapshot.Builder builder) {
        this.b_5 = 5;
        this.c = eventStore;
        this.d = droppedEvents;
        this.e = builder;
    }

    public s_2(BillingManager billingManager, ProductType skuType, List skuIds) {
        this.b_5 = 8;
        this.c = billingManager;
        this.d = skuType;
        this.e = skuIds;
    }

    public s_2(Profile profile, ProfileRepository repository, ProfilePatch patch) {
        this.b_5 = 10;
        this.c = profile;
        this.d = repository;
        this.e = patch;
    }

    public s_2(Session.Callbacks callbacks, TaskRunner taskRunner, Clock clock) {
        this.b_5 = 6;
        this.c = callbacks;
        this.d = taskRunner;
        this.e = clock;
    }

    /**
     * The emitter receives the response code and token whether or not the call succeeded. Only a
     * non-OK code is also reported, tagged with the purchase token captured at construction.
     */
    public void a(BillingResult billingResult, String purchaseTokenInCallback) {
        String purchaseToken = (String) this.c;
        SingleEmitter emitter = (SingleEmitter) this.d;
        BillingManager billingManager = (BillingManager) this.e;
        BillingResponseCode responseCode = BillingResponseMapper.toResponseCode(billingResult.responseCode);
        if (responseCode == BillingResponseCode.OK) {
            Logger2.tree.log("consumeAsync result is OK");
            Emitters.trySuccess(emitter, new ResponseResult<>(responseCode, purchaseTokenInCallback));
        } else {
            Emitters.trySuccess(emitter, new ResponseResult<>(responseCode, purchaseTokenInCallback));
            billingManager.reportError(new BillingException(responseCode), "consumeProduct(" + purchaseToken + ")", billingResult.debugMessage);
        }
    }

    public void b(SingleEmitter emitter) {
        BillingManager billingManager = (BillingManager) this.c;
        ProductType skuType = (ProductType) this.d;
        List skuIds = (List) this.e;
        // The SKU query is deferred until the billing manager is connected. The failure path
        // receives the same emitter.
        billingManager.runWhenConnected(new QuerySkuDetailsLambda(skuType, skuIds, billingManager, emitter), new SkuDetailsFailureLambda(emitter));
    }

    @Override
    public Object f() {
        Dispatcher dispatcher = (Dispatcher) this.c;
        TransportContext transportContext = (TransportContext) this.d;
        EventData eventData = (EventData) this.e;
        // The event is stored before work is scheduled for its context, so a run started by the
        // schedule can find it.
        dispatcher.eventStore.persist(transportContext, eventData);
        dispatcher.workScheduler.schedule(transportContext, 1);
        return null;
    }

    @Override
    public void invoke(Object session) {
        Session.Callbacks callbacks = (Session.Callbacks) this.c;
        TaskRunner taskRunner = (TaskRunner) this.d;
        Clock clock = (Clock) this.e;
        ((Session) session).handleEvent();
    }

    @Override
    public Object c(Object optional, Object genericResponse) {
        Profile profile = (Profile) this.c;
        ProfileRepository repository = (ProfileRepository) this.d;
        ProfilePatch patch = (ProfilePatch) this.e;
        Optional currentProfile = (Optional) optional;
        ServerResponse serverResponse = (ServerResponse) genericResponse;
        Profile current = (Profile) currentProfile.getValue();
        // The local copy is only patched when the edited profile is the active one.
        if (current != null && current.getId() == profile.getId()) {
            // The cache is cleared before the patched profile is saved and listeners are notified,
            // so a read prompted by the notification does not hit the old cached copy.
            repository.profileCache.clear();
            profile.applyPatch(patch);
            repository.profilePreferences.save(profile);
            repository.profileChanges.notifyChanged();
        }
        return serverResponse;
    }

    @Override
    public Object t(ListenableFuture task) {
        com.google.firebase.remoteconfig.a_2 remoteConfig = (com.google.firebase.remoteconfig.a_2) this.c;
        ListenableFuture fetchedTask = (ListenableFuture) this.d;
        ListenableFuture activatedTask = (ListenableFuture) this.e;
        Objects.requireNonNull(remoteConfig);
        ListenableFuture result;
        // A failed fetch or a null fetched result yields FALSE without activating.
        if (fetchedTask.isSuccessful() && fetchedTask.getResult() != null) {
            com.google.firebase.remoteconfig.internal.ConfigContainer fetched = (com.google.firebase.remoteconfig.internal.ConfigContainer) fetchedTask.getResult();
            // A failed activatedTask does not block activation; only a successful one is compared.
            if (activatedTask.isSuccessful()) {
                com.google.firebase.remoteconfig.internal.ConfigContainer activated = (com.google.firebase.remoteconfig.internal.ConfigContainer) activatedTask.getResult();
                // Nothing to activate when the fetched configs are the already activated ones.
                if (activated != null && fetched.c.equals(activated.c)) {
                    return Tasks.forResult(Boolean.FALSE);
                }
            }
            result = remoteConfig.e.c(fetched).continueWith(remoteConfig.c, new RemoteConfigTaskCallback(remoteConfig, 1));
        } else {
            result = Tasks.forResult(Boolean.FALSE);
        }
        return result;
    }
}
