/*
 * Completes a flow's emitter with a purchase history record on the deferred path of
 * BillingManager's purchase listener, pairing the record with that flow's SKU details. A null
 * record emits nothing, so callers must handle null themselves.
 */
package app.rx.functions

import io.reactivex.SingleEmitter
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.SkuDetails

internal class PurchaseHistoryCallback(
    private val emitter: SingleEmitter<Pair<SkuDetails, BillingManager.PurchaseResult>>,
    private val skuDetails: SkuDetails
) : (PurchaseHistoryRecord?) -> Unit {

    override fun invoke(record: PurchaseHistoryRecord?) {
        if (record != null) {
            val result = Pair<SkuDetails, BillingManager.PurchaseResult>(
                skuDetails,
                BillingManager.PurchaseResult.PurchaseHistory(record)
            )
            (emitter as io.reactivex.SingleEmitter<Pair<SkuDetails, BillingManager.PurchaseResult>>).onSuccess(result)
        }
    }

}
