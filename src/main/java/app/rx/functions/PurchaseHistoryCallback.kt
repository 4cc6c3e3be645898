package app.rx.functions

import a60.u_2
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.SkuDetails

internal class PurchaseHistoryCallback(
    private val emitter: u_2<Pair<SkuDetails, BillingManager.PurchaseResult>>,
    private val skuDetails: SkuDetails
) : (PurchaseHistoryRecord?) -> Unit {

    /**
     * Emits the SKU details paired with a PurchaseHistory result. A null record emits nothing.
     */
    override fun invoke(record: PurchaseHistoryRecord?) {
        if (record != null) {
            val result = Pair<SkuDetails, BillingManager.PurchaseResult>(
                skuDetails,
                BillingManager.PurchaseResult.PurchaseHistory(record)
            )
            (emitter as n60.b_2.a_2<Pair<SkuDetails, BillingManager.PurchaseResult>>).c(result)
        }
    }

}
