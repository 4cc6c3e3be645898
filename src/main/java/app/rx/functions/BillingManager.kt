/*
 * Wraps Play Billing's callback API in RxJava so a purchase can be run as one Single. connect
 * builds the client with purchasesUpdatedListener attached and completes once setup succeeds; it
 * must run first, since billingClient is lateinit. launchBillingFlow chains four steps: a SKU
 * details query, the billing flow launch, an optional acknowledgement and a final mapping to
 * RaldaViaPurchase. The launch step parks its emitter in pendingPurchase, and the listener later
 * takes it from there to succeed or fail the Single. Only one flow can be pending at a time.
 */
package app.rx.functions

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Base64
import billing.RaldaViaResult
import billing.acknowledge
import billing.queryPurchase
import billing.toProductType
import billing.toSkuType
import billing.toRaldaViaPurchase
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import fr.m6.m6replay.billing.domain.model.RaldaViaException
import com.obnomex.plugin.store.billing.domain.model.RaldaViaProductType
import fr.m6.m6replay.billing.domain.model.RaldaViaProrationMode
import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase
import org.json.JSONObject

/**
 * Runs a Play Billing purchase flow and maps the resulting purchase or history record to a
 * RaldaViaPurchase.
 */
class BillingManager(private val context: Context) {
    /**
     * The two ways a flow can end successfully: a live Purchase, or, on the deferred path only, a
     * history record for the SKU.
     */
    sealed class PurchaseResult {
        class Purchased(val purchase: Purchase) : PurchaseResult()
        class PurchaseHistory(val purchaseHistoryRecord: PurchaseHistoryRecord) : PurchaseResult()
    }

    /**
     * The state of one running flow. isDeferred decides whether an OK update with no matching
     * purchase falls back to the purchase history or fails.
     */
    data class PendingPurchase(
        val skuDetails: SkuDetails,
        val isDeferred: Boolean,
        val emitter: SingleEmitter<Pair<SkuDetails, PurchaseResult>>
    )

    /**
     * Assigned in connect; reading it before connect has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billingClient: BillingClient
    /**
     * Holds at most one flow; a new flow overwrites the old one, and that old emitter is never
     * completed.
     */
    var pendingPurchase: PendingPurchase? = null

    /**
     * Completes the pending purchase with the purchase of its SKU. Under DEFERRED proration the
     * store reports no purchase yet, so the SKU's history record is looked up instead. Any other
     * outcome fails the pending purchase.
     */
    val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        val pending = pendingPurchase ?: return@PurchasesUpdatedListener
        // Cleared before any emitting, so a second update for the same flow hits the early return
        // above and does nothing.
        pendingPurchase = null
        val sku = pending.skuDetails.sku
        // Matches by SKU, so purchases for other SKUs in the same update are ignored; a null list
        // gives a null purchase here.
        val purchase = purchases?.firstOrNull { it.skus.contains(sku) }
        when {
            billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchase != null ->
                pending.emitter.onSuccess(Pair(pending.skuDetails, PurchaseResult.Purchased(purchase)))
            // For example, a DEFERRED upgrade whose update is OK with a null purchase list reaches
            // this branch and reads the history instead.
            billingResult.responseCode == BillingClient.BillingResponseCode.OK && pending.isDeferred ->
                billingClient.queryPurchaseHistoryAsync(pending.skuDetails.type) { historyResult, records ->
                    val record = records?.firstOrNull { it.skus.contains(sku) }
                    if (historyResult.responseCode == BillingClient.BillingResponseCode.OK && record != null) {
                        // The record is already known to be non-null here; PurchaseHistoryCallback
                        // emits nothing for null.
                        PurchaseHistoryCallback(pending.emitter, pending.skuDetails).invoke(record)
                    } else {
                        pending.emitter.onError(billingError(historyResult))
                    }
                }
            else -> pending.emitter.onError(billingError(billingResult))
        }
    }

    /**
     * Every error in this class carries the platform tag "googleplay"; this helper takes its code
     * and message from the BillingResult.
     */
    private fun billingError(billingResult: BillingResult) =
        RaldaViaException(RaldaViaResult.from(billingResult), platform = "googleplay")

    /**
     * Builds the client and starts its connection; emitter completes once the store is ready.
     */
    fun connect(emitter: CompletableEmitter) {
        // The listener is bound at build time, so every flow on this client reports through
        // purchasesUpdatedListener.
        val client = BillingClient.newBuilder(context).setListener(purchasesUpdatedListener).enablePendingPurchases().build()
        // Set before startConnection, because BillingSetupListener reads billingClient to end the
        // connection when setup fails.
        billingClient = client
        client.startConnection(BillingSetupListener(emitter, this))
    }

    fun launchBillingFlow(
        activity: Activity,
        productType: RaldaViaProductType,
        sku: String,
        oldSku: String?,
        oldPurchaseToken: String?,
        prorationMode: RaldaViaProrationMode,
        isOfferPersonalized: Boolean
    ): Single<RaldaViaPurchase> {
        val skuType = productType.toSkuType()
        // The query is deferred: it runs once per subscription, not when launchBillingFlow is
        // called.
        val skuDetailsQuery = Single.create<List<SkuDetails>> { emitter ->
            val params = SkuDetailsParams.newBuilder().setSkusList(listOf(sku)).setType(skuType).build()
            billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // A null list becomes empty, and the next step turns an empty list into an
                    // error.
                    emitter.onSuccess(skuDetailsList ?: emptyList())
                } else {
                    emitter.onError(billingError(billingResult))
                }
            }
        }

        // Only the first details entry is used; an empty result fails with a RaldaViaException
        // whose result code is 4.
        val firstSkuDetails = skuDetailsQuery.flatMap { list ->
            list.firstOrNull()?.let { Single.just(it) }
                ?: Single.error(RaldaViaException(RaldaViaResult(4, null), platform = "googleplay"))
        }

        val purchaseResult = firstSkuDetails.flatMap { details ->
            val flowSkuDetails = ArrayList<SkuDetails>()
            flowSkuDetails.add(details)
            var oldToken = oldPurchaseToken
            val replaceSkusProrationMode: Int
            // A replacement needs both oldSku and a token. Otherwise the token is dropped and the
            // mode falls back to 0, so no update params are set.
            if (oldSku != null && oldToken != null) {
                replaceSkusProrationMode = prorationMode.toReplaceProrationMode()
                // TextUtils.isEmpty(null) is true, so this throws exactly when oldToken is empty.
                // The exception is thrown inside flatMap, so it reaches the subscriber as an
                // error.
                if (TextUtils.isEmpty(oldToken) && TextUtils.isEmpty(null)) {
                    throw IllegalArgumentException("Old SKU purchase token/id must be provided.")
                }
            } else {
                oldToken = null
                replaceSkusProrationMode = 0
            }

            // Validate the SKU details before filling in the flow parameters
            if (flowSkuDetails.isEmpty()) {
                throw IllegalArgumentException("Details of the products must be provided.")
            }
            if ((flowSkuDetails as List<SkuDetails?>).contains(null)) {
                throw IllegalArgumentException("SKU cannot be null.")
            }
            if (flowSkuDetails.size > 1) {
                val first = flowSkuDetails[0]
                val firstType = first.type
                for (other in flowSkuDetails) {
                    if (firstType != "play_pass_subs" && other.type != "play_pass_subs" && firstType != other.type) {
                        throw IllegalArgumentException("SKUs should have the same type.")
                    }
                }
                val firstPackageName = JSONObject(first.originalJson).optString("packageName")
                for (other in flowSkuDetails) {
                    if (firstType != "play_pass_subs" && other.type != "play_pass_subs" && firstPackageName != JSONObject(other.originalJson).optString("packageName")) {
                        throw IllegalArgumentException("All SKUs must have the same package name.")
                    }
                }
            }

            // The flow uses the first details entry, which is the one fetched above.
            val paramsBuilder = BillingFlowParams.newBuilder().setSkuDetails(flowSkuDetails[0])
            // Non-null only when the replacement check above kept the token.
            if (oldToken != null) {
                paramsBuilder.setSubscriptionUpdateParams(
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldSkuPurchaseToken(oldToken)
                        .setReplaceSkusProrationMode(replaceSkusProrationMode)
                        .build()
                )
            }
            // The flow starts before the emitter is stored. flatMap subscribes to the Single
            // returned below right after this lambda returns, and that subscription stores it.
            billingClient.launchBillingFlow(activity, paramsBuilder.build())
            // The emitter is completed by purchasesUpdatedListener; a later flow replaces any
            // earlier pending purchase. Only DEFERRED sets the deferred flag.
            Single.create<Pair<SkuDetails, PurchaseResult>> { emitter ->
                pendingPurchase = PendingPurchase(details, prorationMode == RaldaViaProrationMode.DEFERRED, emitter)
            }
        }

        // Acknowledge a completed purchase when the flag is set
        val acknowledgedResult = purchaseResult.flatMap { (details, result) ->
            if (isOfferPersonalized && result is PurchaseResult.Purchased) {
                // first() throws on an empty SKU list, which surfaces as an error of the returned
                // Single.
                val purchaseSku = result.purchase.skus.first()
                val purchaseSkuType = productType.toSkuType()
                val purchaseToken = result.purchase.purchaseToken
                // Only an OK result is searched, for the first purchase listing the SKU; a
                // successful query without a match still fails.
                Single.fromCallable { billingClient.queryPurchase(purchaseSkuType, purchaseSku) }
                    .flatMapCompletable { billingClient.acknowledge(purchaseToken) }
                    .toSingleDefault(Pair<SkuDetails, PurchaseResult>(details, result))
            } else {
                // History results, and purchases when the flag is false, pass through without
                // acknowledgement.
                Single.just(Pair<SkuDetails, PurchaseResult>(details, result))
            }
        }

        // The product type of each result comes from the SKU details type, not from the
        // productType argument.
        return acknowledgedResult.map { (details, result) ->
            val type = details.type
            // Read here because the history JSON lacks it; it is added before encoding.
            val packageName = context.packageName
            when (result) {
                is PurchaseResult.Purchased -> result.purchase.toRaldaViaPurchase(type)
                is PurchaseResult.PurchaseHistory -> {
                    val record = result.purchaseHistoryRecord
                    // A history record becomes a purchase in the DEFERRED state. Its receipt is
                    // the record's JSON with packageName added, encoded as encodeOriginalJson
                    // describes.
                    RaldaViaPurchase(
                        type.toProductType(),
                        record.skus.first(),
                        null,
                        record.purchaseToken,
                        record.purchaseTime,
                        RaldaViaPurchase.State.DEFERRED,
                        false,
                        false,
                        encodeOriginalJson(
                            JSONObjectInstrumentation.toString(
                                JSONObject(record.originalJson).apply { put("packageName", packageName) }
                            )
                        )
                    )
                }
            }
        }
    }
}

/**
 * Play Billing's proration-mode constant for each mode.
 */
private fun RaldaViaProrationMode.toReplaceProrationMode(): Int =
    when (this) {
        // 0 is also the mode launchBillingFlow uses when no old subscription is replaced.
        RaldaViaProrationMode.UNKNOWN_SUBSCRIPTION_UPGRADE_DOWNGRADE_POLICY -> 0
        RaldaViaProrationMode.IMMEDIATE_WITH_TIME_PRORATION -> 1
        RaldaViaProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE -> 2
        RaldaViaProrationMode.IMMEDIATE_WITHOUT_PRORATION -> 3
        RaldaViaProrationMode.DEFERRED -> 4
    }

/**
 * The receipt encoding of billing.toRaldaViaPurchase: URL-safe Base64, single line, no padding.
 */
private fun encodeOriginalJson(json: String): String =
    Base64.encodeToString(json.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
