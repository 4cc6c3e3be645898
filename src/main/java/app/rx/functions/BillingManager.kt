package app.rx.functions

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import billing.encodeOriginalJson
import billing.toReplaceProrationMode
import billing.toSkuType
import billing.toRaldaViaProductType
import billing.toRaldaViaPurchase
import callbacks.CallbackLambdas
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.d_2
import com.android.billingclient.api.g_2
import com.google.android.gms.internal.play_billing.zzu
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import errors.BillingResponseError
import fr.m6.m6replay.billing.domain.model.RaldaViaException
import com.obnomex.plugin.store.billing.domain.model.RaldaViaProductType
import fr.m6.m6replay.billing.domain.model.RaldaViaProrationMode
import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase
import org.json.JSONObject
import rxsingle.SingleSubscribeLambdas
import rxsubscribe.SubscribeLambdas

/**
 * Runs a Play Billing purchase flow and maps the resulting purchase or history record to a
 * RaldaViaPurchase.
 */
class BillingManager(private val context: Context) {
    /**
     * A history record result is mapped to the DEFERRED state below.
     */
    sealed class PurchaseResult {
        class Purchased(val purchase: Purchase) : PurchaseResult()
        class PurchaseHistory(val purchaseHistoryRecord: PurchaseHistoryRecord) : PurchaseResult()
    }

    data class PendingPurchaseData(
        val skuDetails: SkuDetails,
        val isDeferred: Boolean,
        val emitter: SingleEmitter<Pair<SkuDetails, PurchaseResult>>
    )

    /**
     * Must be assigned before launchBillingFlow runs, or access throws.
     */
    lateinit var billingClient: d_2
    var pendingPurchase: PendingPurchaseData? = null
    val callback = CallbackLambdas(this, 27)

    /**
     * A replacement happens only when oldSku and oldPurchaseToken are both non-null. Otherwise the
     * token is dropped and proration mode 0 is sent.
     */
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
        val skuDetailsQuery = Single.create<List<SkuDetails>>(SubscribeLambdas(listOf(sku), skuType, this, 3))

        // An empty SKU details list fails with BillingResponseError code 4.
        val firstSkuDetails = skuDetailsQuery.flatMap { list ->
            list.firstOrNull()?.let { Single.just(it) }
                ?: Single.error(RaldaViaException(BillingResponseError(4, null), store = "googleplay"))
        }

        val purchaseResult = firstSkuDetails.flatMap { details ->
            val flowSkuDetails = ArrayList<SkuDetails>()
            flowSkuDetails.add(details)
            var oldToken = oldPurchaseToken
            val replaceSkusProrationMode: Int
            if (oldSku != null && oldToken != null) {
                replaceSkusProrationMode = prorationMode.toReplaceProrationMode()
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
                val firstPackageName = first.c()
                for (other in flowSkuDetails) {
                    if (firstType != "play_pass_subs" && other.type != "play_pass_subs" && firstPackageName != other.c()) {
                        throw IllegalArgumentException("All SKUs must have the same package name.")
                    }
                }
            }

            val params = g_2()
            params.a = !flowSkuDetails[0].c().isEmpty()
            params.b = null
            params.d = null
            params.c = oldToken
            params.e = replaceSkusProrationMode
            params.g = ArrayList(flowSkuDetails)
            params.h = false
            params.f = zzu.zzh()
            billingClient.d(activity, params)
            Single.create<Pair<SkuDetails, PurchaseResult>>(SingleSubscribeLambdas(this, details, prorationMode, 4))
        }

        // Acknowledge a completed purchase when the flag is set
        val acknowledgedResult = purchaseResult.flatMap { (details, result) ->
            if (isOfferPersonalized && result is PurchaseResult.Purchased) {
                // first() throws if the purchase lists no SKU.
                val purchaseSku = result.purchase.skus.first()
                // The SKU type comes from the requested productType, not from the purchase.
                val purchaseSkuType = productType.toSkuType()
                val purchaseToken = result.purchase.purchaseToken
                Single.g<Purchase>(SingleSubscribeLambdas(this, purchaseSkuType, purchaseSku, 3))
                    .o { purchase: Purchase -> Completable.l(SubscribeLambdas(purchase, purchaseToken, this, 4)) }
                    .B(Pair<SkuDetails, PurchaseResult>(details, result))
            } else {
                Single.just(Pair<SkuDetails, PurchaseResult>(details, result))
            }
        }

        return io.reactivex.internal.operators.single.SingleMap<Pair<SkuDetails, PurchaseResult>, RaldaViaPurchase>(acknowledgedResult) { (details, result) ->
            val type = details.type
            // This app's packageName is added to the history record's JSON before it is encoded.
            val packageName = context.packageName
            when (result) {
                is PurchaseResult.Purchased -> result.purchase.toRaldaViaPurchase(type)
                is PurchaseResult.PurchaseHistory -> {
                    val record = result.purchaseHistoryRecord
                    // A history record maps to DEFERRED with both flags false. first() throws if
                    // the record lists no SKU.
                    RaldaViaPurchase(
                        type.toRaldaViaProductType(),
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
