/*
 * One callback object that can act as many different callbacks: each constructor stores a numeric
 * tag in b_5 and three captured arguments in c, d and e. Every interface method casts those slots
 * back to the types its own constructor stored. The single-argument apply() switches on the tag to
 * write an event and its payload chunks and metadata into SQLite, purge events past their retry
 * limit, read events back, or build client metrics from dropped-event counts. The other methods
 * cover billing consume and SKU queries, event dispatch, session events, profile patching and
 * remote config activation.
 */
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

import app.util.TransportUtils;
import repository.ProfileRepository;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;
import com.google.android.datatransport.runtime.firebase.transport.GlobalMetrics;
import com.google.android.datatransport.runtime.firebase.transport.StorageMetrics;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import o5.Clock;
import app.rx.schedule.CursorReaders;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreConfig;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreConfig;
import app.rx.schedule.LastUploadMapper;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import app.purchase2.BillingManager;
import app.purchase2.QuerySkuDetailsLambda;
import app.purchase2.SkuDetailsFailureLambda;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.util.ListenerSet;
import rm.Emitters;
import billing.BillingException;
import billing.BillingResponseCode;
import billing.ProductType;
import billing.BillingResponseCode;
import ru.rt.video.app.networkdata.data.Profile;
import ru.rt.video.app.networkdata.data.ProfilePatch;
import ru.rt.video.app.networkdata.data.ServerResponse;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import app.purchase2.BillingManager;
import app.util4.Optional;
import u3.Session;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleEmitter;
import logging.Logger2;
import x4.TaskRunner;
import io.reactivex.functions.BiFunction;

public final class SharedArgsCallback implements PlaybackTransportRowPresenter.PlayPauseIconTarget, SynchronizationGuard.CriticalSection, SQLiteEventStore.Function, ListenerSet.Event, Continuation, BiFunction {
    // Selects which of the captured operations apply() performs.
    public final int b_5;
    /**
     * c, d and e hold the three constructor arguments in order; their types depend on b_5, so a
     * method must only be called on an instance built by the matching constructor or its casts
     * fail.
     */
    public final Object c;
    public final Object d;
    public final Object e;

    /**
     * Tags 2, 3 and 4 have their own branches; every other tag, including 5, falls through to the
     * metrics branch, which expects a Cursor as input.
     */
    @Override
    public Object apply(Object input) {
        int i = this.b_5;
        int i0 = 1;
        switch (i) {
            // Stores one event and returns its new row id as a Long, or -1L when storage is full.
            case 2: {
                SQLiteEventStore eventStore = (SQLiteEventStore) this.c;
                EventInternal eventData = (EventInternal) this.d;
                TransportContext transportContext = (TransportContext) this.e;
                SQLiteDatabase database = (SQLiteDatabase) input;
                Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
                // The database size in bytes is the page count times the page size, for example
                // 100 pages of 4096 bytes gives 409600.
                long sizeBytes = eventStore.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong() * eventStore.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong();
                // A full store drops the event rather than writing it, and records one CACHE_FULL
                // drop against the event's transport name.
                if (sizeBytes >= eventStore.config.getMaxStorageSizeInBytes()) {
                    eventStore.recordLogEventDropped(1L, LogEventDropped.Reason.CACHE_FULL, eventData.getTransportName());
                    return -1L;
                }
                // The transport context row is reused if one exists; otherwise a new row is
                // inserted with next_request_ms 0, and its insert id becomes the event's
                // context_id.
                Long contextId = eventStore.getTransportContextId(database, transportContext);
                long contextRowId;
                if (contextId != null) {
                    contextRowId = contextId.longValue();
                } else {
                    ContentValues contextValues = new ContentValues();
                    contextValues.put("backend_name", transportContext.getBackendName());
                    contextValues.put("priority", Integer.valueOf(PriorityMapping.toInt(transportContext.getPriority())));
                    contextValues.put("next_request_ms", (Integer) 0);
                    if (transportContext.getExtras() != null) {
                        // Extras are stored as a Base64 string (flag 0 is Base64.DEFAULT) and the
                        // column is left unset when there are none.
                        contextValues.put("extras", Base64.encodeToString(transportContext.getExtras(), 0));
                    }
                    contextRowId = database.insert("transport_contexts", null, contextValues);
                }
                int maxPayloadSize = eventStore.config.getMaxBlobByteSizePerRow();
                byte[] payload = eventData.getEncodedPayload().getBytes();
                // A payload exactly at the limit still counts as inline; only one strictly larger
                // spills into chunk rows.
                boolean inline = payload.length <= maxPayloadSize;
                ContentValues eventValues = new ContentValues();
                eventValues.put("context_id", Long.valueOf(contextRowId));
                eventValues.put("transport_name", eventData.getTransportName());
                eventValues.put("timestamp_ms", Long.valueOf(eventData.getEventMillis()));
                eventValues.put("uptime_ms", Long.valueOf(eventData.getUptimeMillis()));
                eventValues.put("payload_encoding", eventData.getEncodedPayload().getEncoding().getName());
                eventValues.put("code", eventData.getCode());
                eventValues.put("num_attempts", (Integer) 0);
                eventValues.put("inline", Boolean.valueOf(inline));
                // Non-inline events keep an empty blob in the events row, so readers must use the
                // inline flag to know to read event_payloads instead.
                eventValues.put("payload", inline ? payload : new byte[0]);
                long eventId = database.insert("events", null, eventValues);
                if (!inline) {
                    // Payloads larger than the limit are stored in chunks.
                    int chunkCount = (int) Math.ceil((double) payload.length / maxPayloadSize);
                    for (int sequenceNum = 1; sequenceNum <= chunkCount; sequenceNum++) {
                        // Each chunk covers [(n-1)*limit, min(n*limit, length)), so in the example
                        // chunks 1, 2 and 3 hold bytes 0-99, 100-199 and 200-249; sequence numbers
                        // start at 1 and give the order for reassembly.
                        byte[] chunk = Arrays.copyOfRange(payload, (sequenceNum - 1) * maxPayloadSize, Math.min(sequenceNum * maxPayloadSize, payload.length));
                        ContentValues chunkValues = new ContentValues();
                        chunkValues.put("event_id", Long.valueOf(eventId));
                        chunkValues.put("sequence_num", Integer.valueOf(sequenceNum));
                        chunkValues.put("bytes", chunk);
                        database.insert("event_payloads", null, chunkValues);
                    }
                }
                // Each metadata entry becomes its own row keyed by the event id; an empty map
                // writes no rows.
                for (Map.Entry<String, String> entry : Collections.unmodifiableMap(eventData.getMetadata()).entrySet()) {
                    ContentValues metadataValues = new ContentValues();
                    metadataValues.put("event_id", Long.valueOf(eventId));
                    metadataValues.put("name", entry.getKey());
                    metadataValues.put("value", entry.getValue());
                    database.insert("event_metadata", null, metadataValues);
                }
                // The returned id is the events row id that the chunk and metadata rows point to.
                return Long.valueOf(eventId);
            }
            // Runs the given statement first, then the given query, whose rows are read as a count
            // in column 0 and a transport name in column 1.
            case 3: {
                SQLiteEventStore eventStore = (SQLiteEventStore) this.c;
                String statement = (String) this.d;
                String query = (String) this.e;
                SQLiteDatabase database = (SQLiteDatabase) input;
                Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
                Objects.requireNonNull(eventStore);
                // The statement runs before the query, so the query sees any rows it changed.
                database.compileStatement(statement).execute();
                Cursor cursor = database.rawQuery(query, null);
                try {
                    while (cursor.moveToNext()) {
                        int count = cursor.getInt(0);
                        String transportName = cursor.getString(1);
                        // Each result row adds its own MAX_RETRIES_REACHED drop record, so several
                        // rows for one transport name give several records.
                        eventStore.recordLogEventDropped(count, LogEventDropped.Reason.MAX_RETRIES_REACHED, transportName);
                    }
                } finally {
                    // The cursor is closed even if recording a drop throws.
                    cursor.close();
                }
                // The delete runs after the cursor has been read, so the query can still see
                // events with 16 or more attempts before they are removed.
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            }
            // Turns each row of the input cursor into a PersistedEvent for the captured transport
            // context and appends it to the captured list; the cursor is not closed here.
            case 4: {
                SQLiteEventStore eventStore = (SQLiteEventStore) this.c;
                List list = (List) this.d;
                TransportContext transportContext = (TransportContext) this.e;
                Cursor cursor = (Cursor) input;
                Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
                Objects.requireNonNull(eventStore);
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    // Column 7 is the inline flag written on insert: any nonzero value means the
                    // payload sits in column 5.
                    boolean inline = cursor.getInt(7) != 0;
                    EventInternal.Builder builder = EventInternal.builder();
                    builder.setTransportName(cursor.getString(1));
                    builder.setEventMillis(cursor.getLong(2));
                    builder.setUptimeMillis(cursor.getLong(3));
                    if (inline) {
                        String encodingName = cursor.getString(4);
                        // A null encoding name falls back to the protobuf encoding.
                        builder.setEncodedPayload(new EncodedPayload(encodingName == null ? SQLiteEventStore.PROTOBUF_ENCODING : Encoding.of(encodingName), cursor.getBlob(5)));
                    } else {
                        String encodingName = cursor.getString(4);
                        // Chunked payloads are read from event_payloads for this event id, ordered
                        // by sequence_num, and combined by CursorReaders.PAYLOAD_BYTES.
                        builder.setEncodedPayload(new EncodedPayload(encodingName == null ? SQLiteEventStore.PROTOBUF_ENCODING : Encoding.of(encodingName), (byte[]) SQLiteEventStore.tryWithCursor(eventStore.getDb().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(id)}, null, null, "sequence_num"), CursorReaders.PAYLOAD_BYTES)));
                    }
                    // The code is set only when column 6 holds a value, so a null stays unset
                    // rather than becoming 0.
                    if (!cursor.isNull(6)) {
                        builder.setCode(Integer.valueOf(cursor.getInt(6)));
                    }
                    list.add(PersistedEvent.create(id, transportContext, builder.build()));
                }
                return null;
            }
            // Builds ClientMetrics from a cursor of (log source, reason code, dropped count) rows,
            // grouping drops per log source in the captured map and filling the captured builder.
            default: {
                SQLiteEventStore eventStore = (SQLiteEventStore) this.c;
                Map map = (Map) this.d;
                ClientMetrics.Builder builder = (ClientMetrics.Builder) this.e;
                Cursor cursor = (Cursor) input;
                Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
                Objects.requireNonNull(eventStore);
                while (cursor.moveToNext()) {
                    String logSource = cursor.getString(0);
                    int reasonCode = cursor.getInt(1);
                    // A code matching none of the known reasons keeps REASON_UNKNOWN, and only
                    // that case is logged.
                    LogEventDropped.Reason reason = LogEventDropped.Reason.REASON_UNKNOWN;
                    if (reasonCode != reason.getNumber()) {
                        if (reasonCode == LogEventDropped.Reason.MESSAGE_TOO_OLD.getNumber()) {
                            reason = LogEventDropped.Reason.MESSAGE_TOO_OLD;
                        } else if (reasonCode == LogEventDropped.Reason.CACHE_FULL.getNumber()) {
                            reason = LogEventDropped.Reason.CACHE_FULL;
                        } else if (reasonCode == LogEventDropped.Reason.PAYLOAD_TOO_BIG.getNumber()) {
                            reason = LogEventDropped.Reason.PAYLOAD_TOO_BIG;
                        } else if (reasonCode == LogEventDropped.Reason.MAX_RETRIES_REACHED.getNumber()) {
                            reason = LogEventDropped.Reason.MAX_RETRIES_REACHED;
                        } else if (reasonCode == LogEventDropped.Reason.INVALID_PAYLOD.getNumber()) {
                            reason = LogEventDropped.Reason.INVALID_PAYLOD;
                        } else if (reasonCode == LogEventDropped.Reason.SERVER_ERROR.getNumber()) {
                            reason = LogEventDropped.Reason.SERVER_ERROR;
                        } else {
                            TransportUtils.debug("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", Integer.valueOf(reasonCode));
                        }
                    }
                    long droppedCount = cursor.getLong(2);
                    // The first row for a log source creates its list; later rows append to it,
                    // keeping cursor order.
                    if (!map.containsKey(logSource)) {
                        map.put(logSource, new ArrayList());
                    }
                    ((List) map.get(logSource)).add(new LogEventDropped(droppedCount, reason));
                }
                // Each log source becomes one LogSourceMetrics whose drop list is an unmodifiable
                // view of the map's list.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    builder.groups.add(new LogSourceMetrics((String) entry.getKey(), Collections.unmodifiableList((List) entry.getValue())));
                }
                long currentTimeMillis = eventStore.wallClock.getTime();
                SQLiteDatabase database = eventStore.getDb();
                // The last upload time is read inside a transaction, and the LastUploadMapper is
                // given the current wall clock time.
                database.beginTransaction();
                TimeWindow metricsUploadState;
                try {
                    metricsUploadState = (TimeWindow) SQLiteEventStore.tryWithCursor(database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]), new LastUploadMapper(currentTimeMillis, i0));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                builder.uploadState = metricsUploadState;
                long pageCount = eventStore.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long sizeBytes = eventStore.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                // The maximum reported here comes from EventStoreConfig.DEFAULT, not from the
                // store's own config that the insert branch checks.
                long maxSizeBytes = EventStoreConfig.DEFAULT.getMaxStorageSizeInBytes();
                builder.storageMetrics = new GlobalMetrics(new StorageMetrics(sizeBytes, maxSizeBytes));
                builder.state = eventStore.packageName.get();
                // The result uses the builder fields just assigned, with the groups wrapped as an
                // unmodifiable view of the builder's list.
                return new ClientMetrics(builder.uploadState, Collections.unmodifiableList(builder.groups), builder.storageMetrics, builder.state);
            }
        }
    }

    /**
     * Tag 0; it stores the view holder, handler and runnable.
     */
    public SharedArgsCallback(PlaybackTransportRowPresenter.ViewHolder viewHolder, Handler handler, Runnable runnable) {
        this.b_5 = 0;
        this.c = viewHolder;
        this.d = handler;
        this.e = runnable;
    }

    public SharedArgsCallback(FirebaseRemoteConfig remoteConfig, Task fetchedTask, Task activatedTask) {
        this.b_5 = 7;
        this.c = remoteConfig;
        this.d = fetchedTask;
        this.e = activatedTask;
    }

    public SharedArgsCallback(String purchaseToken, SingleEmitter emitter, BillingManager billingManager) {
        this.b_5 = 9;
        this.c = purchaseToken;
        this.d = emitter;
        this.e = billingManager;
    }

    public SharedArgsCallback(DefaultScheduler dispatcher, TransportContext transportContext, EventInternal eventData) {
        this.b_5 = 1;
        this.c = dispatcher;
        this.d = transportContext;
        this.e = eventData;
    }

    public SharedArgsCallback(SQLiteEventStore eventStore, EventInternal eventData, TransportContext transportContext) {
        this.b_5 = 2;
        this.c = eventStore;
        this.d = eventData;
        this.e = transportContext;
    }

    public SharedArgsCallback(SQLiteEventStore eventStore, String statement, String query) {
        this.b_5 = 3;
        this.c = eventStore;
        this.d = statement;
        this.e = query;
    }

    public SharedArgsCallback(SQLiteEventStore eventStore, List events, TransportContext transportContext) {
        this.b_5 = 4;
        this.c = eventStore;
        this.d = events;
        this.e = transportContext;
    }

    public SharedArgsCallback(SQLiteEventStore eventStore, Map droppedEvents, ClientMetrics.Builder builder) {
        this.b_5 = 5;
        this.c = eventStore;
        this.d = droppedEvents;
        this.e = builder;
    }

    public SharedArgsCallback(BillingManager billingManager, ProductType skuType, List skuIds) {
        this.b_5 = 8;
        this.c = billingManager;
        this.d = skuType;
        this.e = skuIds;
    }

    public SharedArgsCallback(Profile profile, ProfileRepository repository, ProfilePatch patch) {
        this.b_5 = 10;
        this.c = profile;
        this.d = repository;
        this.e = patch;
    }

    public SharedArgsCallback(Session.Callbacks callbacks, TaskRunner taskRunner, Clock clock) {
        this.b_5 = 6;
        this.c = callbacks;
        this.d = taskRunner;
        this.e = clock;
    }

    /**
     * Consume callback: both outcomes emit a BillingResult carrying the response code and the
     * token from the callback, so the single succeeds even on failure.
     */
    public void a(BillingResult billingResult, String purchaseTokenInCallback) {
        String purchaseToken = (String) this.c;
        SingleEmitter emitter = (SingleEmitter) this.d;
        BillingManager billingManager = (BillingManager) this.e;
        BillingResponseCode responseCode = BillingManager.toBillingResponseCode(billingResult.responseCode);
        if (responseCode == BillingResponseCode.OK) {
            Logger2.tree.log("consumeAsync result is OK");
            Emitters.trySuccess(emitter, new billing.BillingResult<>(responseCode, purchaseTokenInCallback));
        } else {
            // On failure the result is emitted first, then the error is reported with the token
            // captured at construction.
            Emitters.trySuccess(emitter, new billing.BillingResult<>(responseCode, purchaseTokenInCallback));
            billingManager.errorHandler(new BillingException(responseCode), "consumeProduct(" + purchaseToken + ")", billingResult.debugMessage);
        }
    }

    /**
     * Defers the SKU details query until the billing manager is connected; the failure callback is
     * given the same emitter, so a failure can also end the single.
     */
    public void b(SingleEmitter emitter) {
        BillingManager billingManager = (BillingManager) this.c;
        ProductType skuType = (ProductType) this.d;
        List skuIds = (List) this.e;
        billingManager.runWhenConnected(new QuerySkuDetailsLambda(skuType, skuIds, billingManager, emitter), new SkuDetailsFailureLambda(emitter));
    }

    /**
     * Persists the event before asking the work scheduler to schedule its context, so the event is
     * already stored when the scheduling request is made.
     */
    @Override
    public Object execute() {
        DefaultScheduler dispatcher = (DefaultScheduler) this.c;
        TransportContext transportContext = (TransportContext) this.d;
        EventInternal eventData = (EventInternal) this.e;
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
    public Object apply(Object optional, Object genericResponse) {
        Profile profile = (Profile) this.c;
        ProfileRepository repository = (ProfileRepository) this.d;
        ProfilePatch patch = (ProfilePatch) this.e;
        Optional currentProfile = (Optional) optional;
        ServerResponse serverResponse = (ServerResponse) genericResponse;
        Profile current = (Profile) currentProfile.getValue();
        // The local copy is only patched when the edited profile is the active one.
        if (current != null && current.getId() == profile.getId()) {
            // The cache is cleared before the patch is applied and the profile is emitted, and
            // both subjects receive the same patched instance.
            repository.cacheManager.clear();
            profile.applyPatch(patch);
            repository.profileSubject.onNext(profile);
            repository.changedProfileSubject.onNext(profile);
        }
        return serverResponse;
    }

    @Override
    public Object then(Task task) {
        FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) this.c;
        Task fetchedTask = (Task) this.d;
        Task activatedTask = (Task) this.e;
        Objects.requireNonNull(remoteConfig);
        Task result;
        // When the activated task failed or holds null, the fetched configs are activated without
        // comparison.
        if (fetchedTask.isSuccessful() && fetchedTask.getResult() != null) {
            com.google.firebase.remoteconfig.internal.ConfigContainer fetched = (com.google.firebase.remoteconfig.internal.ConfigContainer) fetchedTask.getResult();
            if (activatedTask.isSuccessful()) {
                com.google.firebase.remoteconfig.internal.ConfigContainer activated = (com.google.firebase.remoteconfig.internal.ConfigContainer) activatedTask.getResult();
                // Nothing to activate when the fetched configs are the already activated ones.
                if (activated != null && fetched.getConfigs().equals(activated.getConfigs())) {
                    return Tasks.forResult(Boolean.FALSE);
                }
            }
            // Activation stores the fetched container via remoteConfig.e, then maps that result
            // with processActivatePutTask on the executor remoteConfig.c.
            result = remoteConfig.e.put(fetched).continueWith(remoteConfig.c, remoteConfig::processActivatePutTask);
        } else {
            result = Tasks.forResult(Boolean.FALSE);
        }
        return result;
    }
}
