/*
 * A function object that runs a subscription change through BillingManager.launchBillingFlow. It
 * always passes SUBSCRIPTION as the type. Passing the old SKU and token makes the flow carry
 * update params with the given proration mode. The false flag means the purchase is never
 * acknowledged.
 */
package app.rx.functions

import io.reactivex.Single
import android.app.Activity
import com.obnomex.plugin.store.billing.domain.model.RaldaViaProductType
import fr.m6.m6replay.billing.domain.model.RaldaViaProrationMode
import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase

internal class LaunchSubscriptionChangeFlow(
    private val activity: Activity,
    private val newSku: String,
    private val oldSku: String,
    private val oldPurchaseToken: String,
    private val prorationMode: RaldaViaProrationMode
) : (BillingManager) -> Single<RaldaViaPurchase> {

    override fun invoke(billing: BillingManager): Single<RaldaViaPurchase> {
        return billing.launchBillingFlow(
            activity,
            RaldaViaProductType.SUBSCRIPTION,
            newSku,
            oldSku,
            oldPurchaseToken,
            prorationMode,
            false
        )
    }

}
