/*
 * Gives one object with three untyped slots and an int kind four callback roles: an automation
 * schedule-prepare callback, a datatransport database function, an ExoPlayer listener event and an
 * RxJava Single source. Each interface method casts owner, payload and extra to its own types, so
 * an instance works only through the interface its slots were filled for. Only subscribe reads
 * kind, choosing a Gigya account call or a Play Billing query that reports back through the
 * emitter.
 */
package app.callbacks2;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import account2.GigyaAccountManager;
import account2.SingleLoginCallback;

import android.database.sqlite.SQLiteDatabase;

import billing.PlayRaldaVia;

import callbacks.ResultForwarder;

import com.android.billingclient.api.Purchase;
import com.gigya.android.sdk.Gigya;
import com.gigya.android.sdk.GigyaCallback;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import fr.m6.m6replay.billing.domain.model.RaldaViaException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ActionDispatcher implements SQLiteEventStore.Function, com.google.android.exoplayer2.util.ListenerSet.Event, SingleOnSubscribe, com.urbanairship.automation.AutomationDriver.PrepareScheduleCallback {
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object extra;

    /**
     * kind comes last in the argument list but only subscribe reads it; what owner, payload and
     * extra must hold depends on which interface method will be invoked.
     */
    public ActionDispatcher(Object owner, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onFinish(int result) {
        // A slot holding the wrong type fails here with ClassCastException, before the map is
        // touched or the callback runs.
        com.urbanairship.automation.InAppAutomation automation = (com.urbanairship.automation.InAppAutomation) this.owner;
        com.urbanairship.automation.Schedule schedule = (com.urbanairship.automation.Schedule) this.payload;
        com.urbanairship.automation.AutomationDriver.PrepareScheduleCallback callback = (com.urbanairship.automation.AutomationDriver.PrepareScheduleCallback) this.extra;
        // A non-zero result drops the schedule's id from automation.frequencyCheckerMap. The callback receives the
        // result in every case.
        if (result != 0) {
            automation.frequencyCheckerMap.remove(schedule.getId());
        }
        callback.onFinish(result);
    }

    @Override
    public final Object apply(Object arg) {
        // owner is the store, payload a SQL statement that runs first, and extra a query whose
        // cursor goes to ProgramParser together with the store.
        SQLiteEventStore store = (SQLiteEventStore) this.owner;
        String statement = (String) this.payload;
        String query = (String) this.extra;
        SQLiteDatabase database = (SQLiteDatabase) arg;
        database.compileStatement(statement).execute();
        SQLiteEventStore.tryWithCursor(SQLiteInstrumentation.rawQuery(database, query, null), new ProgramParser(store, 2));
        // The delete runs only after the statement and query, so the query still sees events at
        // the limit: a row with num_attempts 16 is removed, one with 15 stays. The function always
        // returns null.
        database.compileStatement("DELETE FROM events WHERE num_attempts >= " + 16).execute();
        return null;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        // Only the default branch writes found; the other kinds hand the emitter to an async
        // callback and return without emitting here.
        Object found = null;
        switch (this.kind) {
            // Kind 2 requests a password reset for loginId and passes the emitter and manager to
            // SingleLoginCallback; this method emits nothing itself. Kind 3 follows the same
            // pattern with setAccount.
            case 2: {
                Gigya gigya = (Gigya) this.owner;
                String loginId = (String) this.payload;
                GigyaAccountManager manager = (GigyaAccountManager) this.extra;
                gigya.forgotPassword(loginId, (GigyaCallback) new SingleLoginCallback(emitter, manager));
                return;
            }
            case 3: {
                Gigya gigya = (Gigya) this.owner;
                Map params = (Map) this.payload;
                GigyaAccountManager manager = (GigyaAccountManager) this.extra;
                gigya.setAccount(params, new SingleLoginCallback(emitter, manager));
                return;
            }
            // Kind 5: owner holds the SKU list, which is copied into a new ArrayList before being
            // set on the params; the emitter goes to ResultForwarder built with 1.
            case 5: {
                List skuList = (List) this.owner;
                String type = (String) this.payload;
                PlayRaldaVia billing = (PlayRaldaVia) this.extra;
                ArrayList list = new ArrayList<>(skuList);
                com.android.billingclient.api.SkuDetailsParams params = new com.android.billingclient.api.SkuDetailsParams();
                params.a = type;
                params.b = list;
                com.android.billingclient.api.BillingClient billingClient = billing.billingClient;
                billingClient.querySkuDetailsAsync(params, new ResultForwarder(emitter, 1));
                return;
            }
            // Every other kind, including 0, 1 and 4, lands here with a different layout: owner is
            // the billing wrapper, payload the purchase type and extra the wanted SKU.
            default: {
                PlayRaldaVia billing = (PlayRaldaVia) this.owner;
                String type = (String) this.payload;
                String sku = (String) this.extra;
                com.android.billingclient.api.BillingClient billingClient = billing.billingClient;
                Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(type);
                com.android.billingclient.api.BillingResult billingResult = purchasesResult.getBillingResult();
                Iterable purchases = purchasesResult.getPurchasesList();
                // Same lookup as the kind 3 branch of CallbackDispatcher.i: response code 0 (OK)
                // plus a matching SKU emits the purchase; anything else emits a
                // RaldaViaException.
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
                // Reached when the response isn't OK, the list is null, or no purchase lists the
                // SKU; in that last case the error is built from an OK result.
                RaldaViaException exception = new RaldaViaException(billing.RaldaViaResult.Companion.from(billingResult), null,
                        "googleplay", 2, null);
                ((io.reactivex.SingleEmitter) emitter).onError(exception);
                return;
            }
        }
    }

    /**
     * Calls onLoadStarted with no arguments on the given listener; none of the slots are read.
     */
    @Override
    public final void invoke(Object arg) {
        ((com.google.android.exoplayer2.analytics.AnalyticsListener) arg).onLoadStarted();
    }
}
