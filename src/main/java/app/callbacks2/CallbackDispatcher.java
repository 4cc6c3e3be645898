/*
 * Puts four callback roles on one object with three untyped slots and an int kind. They are a
 * datatransport database function that either stores an event or assembles client metrics, an
 * RxJava Single source for Play Billing, a touch listener for track selector views, and a Play
 * services continuation that decides whether fetched remote config gets activated. Each method
 * casts owner, payload and extra to its own types, so an instance is usable only through the
 * interface its slots were filled for. apply and subscribe branch on kind, and any kind not named
 * in a case takes the default branch.
 */
package app.callbacks2;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.view.MotionEvent;

import billingerror.BillingErrorCode;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import remoteconfig.ActivateContinuation;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import fr.m6.m6replay.billing.domain.model.RaldaViaException;
import fr.m6.m6replay.billing.domain.model.RaldaViaProrationMode;
import fr.m6.m6replay.widget.SimpleTouchControl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.rx.functions.BillingManager;

import fr.m6.m6replay.widget.interceptor.OnDispatchTouchEventListener;

import app.tracks.TrackSelectorView;

public final class CallbackDispatcher implements SQLiteEventStore.Function, Continuation, SingleOnSubscribe, OnDispatchTouchEventListener {
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object extra;

    public CallbackDispatcher(Object owner, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Kind 0: owner is the store, payload the event, extra its transport context and arg the open
     * database. Returns the new events row id, or -1 when the database is already at or over the
     * limit; in that case one CACHE_FULL drop is recorded for the event's transport name and
     * nothing is stored.
     */
    @Override
    public final Object apply(Object arg) {
        switch (this.kind) {
            case 0: {
                SQLiteEventStore store = (SQLiteEventStore) this.owner;
                com.google.android.datatransport.runtime.EventInternal event = (com.google.android.datatransport.runtime.EventInternal) this.payload;
                com.google.android.datatransport.runtime.TransportContext transportContext = (com.google.android.datatransport.runtime.TransportContext) this.extra;
                SQLiteDatabase database = (SQLiteDatabase) arg;
                Integer zero = 0;
                // Database size is page_size times page_count; for example 4096-byte pages × 2500
                // pages = 10,240,000 bytes, and the event is dropped once that reaches
                // store.r.e().
                long pageCount = store.f().compileStatement("PRAGMA page_count").simpleQueryForLong();
                Long eventId;
                if (store.f().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount >= store.r.e()) {
                    store.d(1L, LogEventDropped.Reason.CACHE_FULL, event.getTransportName());
                    eventId = -1L;
                } else {
                    // Reuses the id from store.g when it is non-null; otherwise a
                    // transport_contexts row is inserted with next_request_ms 0 and its insert
                    // result becomes contextId.
                    Long existingContextId = store.g(database, transportContext);
                    long contextId;
                    if (existingContextId != null) {
                        contextId = existingContextId;
                    } else {
                        ContentValues contextValues = new ContentValues();
                        contextValues.put("backend_name", transportContext.getBackendName());
                        contextValues.put("priority", Integer.valueOf(com.google.android.datatransport.runtime.util.PriorityMapping.toInt(transportContext.getPriority())));
                        contextValues.put("next_request_ms", zero);
                        if (transportContext.getExtras() != null) {
                            // When extras are present they are stored as Base64 text with flag 0
                            // (DEFAULT); when they are null the column is left out.
                            contextValues.put("extras", Base64.encodeToString(transportContext.getExtras(), 0));
                        }
                        contextId = !(database instanceof SQLiteDatabase)
                                ? database.insert("transport_contexts", null, contextValues)
                                : SQLiteInstrumentation.insert(database, "transport_contexts", null, contextValues);
                    }
                    int maxBlobSize = store.r.d();
                    byte[] payloadBytes = event.getEncodedPayload().getBytes();
                    // A payload exactly maxBlobSize long still counts as inline; only longer ones
                    // are split.
                    boolean inline = payloadBytes.length <= maxBlobSize;
                    ContentValues values = new ContentValues();
                    values.put("context_id", Long.valueOf(contextId));
                    values.put("transport_name", event.getTransportName());
                    values.put("timestamp_ms", Long.valueOf(event.getEventMillis()));
                    values.put("uptime_ms", Long.valueOf(event.getUptimeMillis()));
                    values.put("payload_encoding", event.getEncodedPayload().getEncoding().getName());
                    values.put("code", event.getCode());
                    values.put("num_attempts", zero);
                    values.put("inline", Boolean.valueOf(inline));
                    // Non-inline rows keep an empty payload, so the bytes exist only in
                    // event_payloads.
                    values.put("payload", inline ? payloadBytes : new byte[0]);
                    boolean instrumented = database instanceof SQLiteDatabase;
                    long insertedId;
                    if (!instrumented) {
                        insertedId = database.insert("events", null, values);
                    } else {
                        insertedId = SQLiteInstrumentation.insert(database, "events", null, values);
                    }
                    // Payloads over the per-row limit are stored in numbered chunks
                    if (!inline) {
                        // Example: 2500 bytes with maxBlobSize 1000 gives ceil(2.5) = 3 chunks
                        // covering 0–1000, 1000–2000 and 2000–2500, with sequence_num 1, 2 and 3,
                        // each tied to insertedId.
                        int chunkCount = (int) Math.ceil((double) payloadBytes.length / maxBlobSize);
                        for (int chunk = 1; chunk <= chunkCount; chunk++) {
                            byte[] chunkBytes = Arrays.copyOfRange(payloadBytes, (chunk - 1) * maxBlobSize,
                                    Math.min(chunk * maxBlobSize, payloadBytes.length));
                            ContentValues chunkValues = new ContentValues();
                            chunkValues.put("event_id", Long.valueOf(insertedId));
                            chunkValues.put("sequence_num", Integer.valueOf(chunk));
                            chunkValues.put("bytes", chunkBytes);
                            if (!instrumented) {
                                database.insert("event_payloads", null, chunkValues);
                            } else {
                                SQLiteInstrumentation.insert(database, "event_payloads", null, chunkValues);
                            }
                        }
                    }
                    // Each metadata entry becomes its own event_metadata row for the new event; an
                    // empty map adds none.
                    for (Map.Entry entry : Collections.unmodifiableMap(event.getMetadata()).entrySet()) {
                        ContentValues metadataValues = new ContentValues();
                        metadataValues.put("event_id", Long.valueOf(insertedId));
                        metadataValues.put("name", (String) entry.getKey());
                        metadataValues.put("value", (String) entry.getValue());
                        if (!instrumented) {
                            database.insert("event_metadata", null, metadataValues);
                            continue;
                        }
                        SQLiteInstrumentation.insert(database, "event_metadata", null, metadataValues);
                    }
                    eventId = insertedId;
                }
                return eventId;
            }
            // Every other kind: arg is a cursor whose columns are log source, reason number and
            // drop count; owner is the store, payload a map the rows are appended to, and extra
            // the ClientMetrics builder the result is built from.
            default: {
                SQLiteEventStore store = (SQLiteEventStore) this.owner;
                Map<String, List<LogEventDropped>> map = (Map) this.payload;
                com.google.android.datatransport.runtime.firebase.transport.ClientMetrics.Builder builder = (com.google.android.datatransport.runtime.firebase.transport.ClientMetrics.Builder) this.extra;
                Cursor cursorArg = (Cursor) arg;
                while (cursorArg.moveToNext()) {
                    String dropReason = cursorArg.getString(0);
                    int reason = cursorArg.getInt(1);
                    LogEventDropped.Reason parsedReason = LogEventDropped.Reason.REASON_UNKNOWN;
                    // Reason numbers are matched one by one against the known reasons; a number
                    // matching none is logged and kept as REASON_UNKNOWN instead of failing.
                    if (reason != parsedReason.c()) {
                        if (reason == LogEventDropped.Reason.MESSAGE_TOO_OLD.getNumber()) {
                            parsedReason = LogEventDropped.Reason.MESSAGE_TOO_OLD;
                        } else if (reason == LogEventDropped.Reason.CACHE_FULL.getNumber()) {
                            parsedReason = LogEventDropped.Reason.CACHE_FULL;
                        } else if (reason == LogEventDropped.Reason.PAYLOAD_TOO_BIG.getNumber()) {
                            parsedReason = LogEventDropped.Reason.PAYLOAD_TOO_BIG;
                        } else if (reason == LogEventDropped.Reason.MAX_RETRIES_REACHED.getNumber()) {
                            parsedReason = LogEventDropped.Reason.MAX_RETRIES_REACHED;
                        } else if (reason == LogEventDropped.Reason.INVALID_PAYLOD.getNumber()) {
                            parsedReason = LogEventDropped.Reason.INVALID_PAYLOD;
                        } else if (reason == LogEventDropped.Reason.SERVER_ERROR.getNumber()) {
                            parsedReason = LogEventDropped.Reason.SERVER_ERROR;
                        } else {
                            com.google.android.datatransport.runtime.logging.Logging.d("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", Integer.valueOf(reason));
                        }
                    }
                    long count = cursorArg.getLong(2);
                    // Rows sharing a log source collect into one list in cursor order; entries
                    // already in the passed map are kept and added to.
                    if (!map.containsKey(dropReason)) {
                        map.put(dropReason, new ArrayList<>());
                    }
                    map.get(dropReason).add(LogEventDropped.newBuilder().setEventsDroppedCount(count).setReason(parsedReason).build());
                }
                // One LogSourceMetrics per map key goes to the builder, so two cursor rows for the
                // same source become a single entry holding both drop records.
                for (Map.Entry<String, List<LogEventDropped>> entry : map.entrySet()) {
                    String eventKey = entry.getKey();
                    List<LogEventDropped> dropEvents = entry.getValue();
                    LogSourceMetrics d2 = LogSourceMetrics.newBuilder().setLogSource(eventKey).setLogEventDroppedList(Collections.unmodifiableList(dropEvents)).build();
                    builder.b.add(d2);
                }
                long now = store.p.a();
                SQLiteDatabase dbArg = store.f();
                // The last upload time is read inside a transaction; the finally block ends it
                // even if reading throws, and it is marked successful only when TimeWindowReader
                // returns.
                dbArg.beginTransaction();
                com.google.android.datatransport.runtime.firebase.transport.TimeWindow metrics;
                try {
                    metrics = (com.google.android.datatransport.runtime.firebase.transport.TimeWindow) SQLiteEventStore.tryWithCursor(SQLiteInstrumentation.rawQuery(dbArg,
                            "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]),
                            new TimeWindowReader(now));
                    dbArg.setTransactionSuccessful();
                } finally {
                    dbArg.endTransaction();
                }
                builder.a = metrics;
                // Size is again page_count × page_size, reported beside the maximum storage size
                // from EventStoreConfig.DEFAULT.
                long szMax = store.f().compileStatement("PRAGMA page_count").simpleQueryForLong() * store.f().compileStatement("PRAGMA page_size").simpleQueryForLong();
                com.google.android.datatransport.runtime.firebase.transport.StorageMetrics eventStorage = new com.google.android.datatransport.runtime.firebase.transport.StorageMetrics(szMax, com.google.android.datatransport.runtime.scheduling.persistence.EventStoreConfig.DEFAULT.getMaxStorageSizeInBytes());
                builder.c = (new com.google.android.datatransport.runtime.firebase.transport.GlobalMetrics(eventStorage));
                builder.d = store.s.get();
                return new com.google.android.datatransport.runtime.firebase.transport.ClientMetrics(builder.a, Collections.unmodifiableList(builder.b), builder.c, builder.d);
            }
        }
    }

    /**
     * owner is the touch control, payload the view whose pending hide is cancelled on press, and
     * extra the view hidden after release; both slots are TrackSelectorView and need not be the
     * same view.
     */
    @Override
    public final void onDispatchTouchEvent(MotionEvent event) {
        SimpleTouchControl control = (SimpleTouchControl) this.owner;
        TrackSelectorView trackChooserView = (TrackSelectorView) this.payload;
        TrackSelectorView view = (TrackSelectorView) this.extra;
        // 0 is ACTION_DOWN, 1 is ACTION_UP
        int actionMasked = event.getActionMasked();
        // Pressing down starts the interaction and cancels the hide; lifting ends it and calls
        // hideDelayed with 3000. Other actions, such as ACTION_MOVE or ACTION_CANCEL (3), change
        // nothing, so a cancelled gesture leaves the interaction started.
        if (actionMasked != 0) {
            if (actionMasked == 1) {
                control.onInteractionEnded();
                control.visibilityHandler.hideDelayed(view, 3000);
            }
        } else {
            control.onInteractionStarted();
            control.visibilityHandler.cancelHide(trackChooserView);
        }
    }

    /**
     * Kind 3: owner is the billing manager, payload the purchase type and extra the SKU; the first
     * owned purchase listing that SKU is emitted.
     */
    @Override
    public final void subscribe(SingleEmitter emitter) {
        switch (this.kind) {
            case 3: {
                BillingManager manager = (BillingManager) this.owner;
                String type = (String) this.payload;
                String sku = (String) this.extra;
                com.android.billingclient.api.BillingClient billingClient = manager.billingClient;
                Object found = null;
                Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(type);
                com.android.billingclient.api.BillingResult billingResult = purchasesResult.getBillingResult();
                Iterable purchases = purchasesResult.getPurchasesList();
                if (billingResult.getResponseCode() == 0 && purchases != null) {
                    for (Object candidate : purchases) {
                        if (((Purchase) candidate).getSkus().contains(sku)) {
                            found = candidate;
                            break;
                        }
                    }
                    Purchase purchase = (Purchase) found;
                    if (purchase != null) {
                        ((io.reactivex.SingleEmitter) emitter).onSuccess(purchase);
                        return;
                    }
                }
                // Reached when the response isn't OK, the purchase list is null, or no purchase
                // carries the SKU; for example, an OK query returning two purchases for other SKUs
                // still ends in onError, with the error built from that OK result.
                billing.RaldaViaResult errorCode = billing.RaldaViaResult.Companion.from(billingResult);
                RaldaViaException exception = new RaldaViaException(errorCode, null, "googleplay", 2, null);
                ((io.reactivex.SingleEmitter) emitter).onError(exception);
                return;
            }
            // Every other kind emits nothing here: the emitter is stored in
            // manager.pendingPurchase, overwriting any earlier pending purchase, and the Single
            // stays open until something calls that emitter.
            default: {
                BillingManager manager = (BillingManager) this.owner;
                SkuDetails skuDetails = (SkuDetails) this.payload;
                RaldaViaProrationMode prorationMode = (RaldaViaProrationMode) this.extra;
                // deferred is true only for DEFERRED; any other proration mode, or null, gives
                // false.
                boolean deferred = prorationMode == RaldaViaProrationMode.DEFERRED;
                manager.pendingPurchase = new BillingManager.PendingPurchase(skuDetails, deferred, emitter);
                return;
            }
        }
    }

    /**
     * The task argument is ignored; the decision uses the fetched task in payload and the
     * activated task in extra. The result is FALSE when the fetch failed or gave null, or when an
     * activated config exists with an equal c; otherwise fetched is written to
     * activatedConfigsCache and ActivateContinuation runs on remoteConfig.executor.
     */
    @Override
    public final Object then(Task task) {
        FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) this.owner;
        Task fetchedTask = (Task) this.payload;
        Task activatedTask = (Task) this.extra;
        Task resultTask;
        if (fetchedTask.isSuccessful() && fetchedTask.getResult() != null) {
            ConfigContainer fetched = (ConfigContainer) fetchedTask.getResult();
            // A failed or unfinished activated task, or a null activated result, falls through to
            // activation.
            if (activatedTask.isSuccessful()) {
                ConfigContainer activated = (ConfigContainer) activatedTask.getResult();
                if (activated != null && fetched.c.equals(activated.c)) {
                    return Tasks.forResult(Boolean.FALSE);
                }
            }
            resultTask = remoteConfig.activatedConfigsCache.put(fetched).continueWith(remoteConfig.executor, new ActivateContinuation(remoteConfig));
        } else {
            resultTask = Tasks.forResult(Boolean.FALSE);
        }
        return resultTask;
    }
}
