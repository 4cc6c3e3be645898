/*
 * A function object that starts a purchase with no replacement through
 * BillingManager.launchBillingFlow. The null old SKU and token mean no update params are set and
 * the mode resolves to 0. The false flag skips acknowledgement.
 */
package app.rx.functions

import io.reactivex.Single
import android.app.Activity
import com.obnomex.plugin.store.billing.domain.model.RaldaViaProductType
import fr.m6.m6replay.billing.domain.model.RaldaViaProrationMode
import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase

internal class LaunchSubscriptionFlow(
    private val activity: Activity,
    private val productType: RaldaViaProductType,
    private val sku: String
) : (BillingManager) -> Single<RaldaViaPurchase> {

    override fun invoke(billing: BillingManager): Single<RaldaViaPurchase> {
        return billing.launchBillingFlow(
            activity,
            productType,
            sku,
            null,
            null,
            RaldaViaProrationMode.UNKNOWN_SUBSCRIPTION_UPGRADE_DOWNGRADE_POLICY,
            false
        )
    }

}
