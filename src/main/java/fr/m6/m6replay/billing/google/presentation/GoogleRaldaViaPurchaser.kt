/*
 * Launches Google Play billing purchase flows and returns each as an RxJava Single of
 * RaldaViaPurchase. Both purchase methods wrap a flow object and pass it to createPurchaseFlow.
 * That function makes a fresh BillingManager for the call, connects it, runs the flow on it and
 * ends the billing connection afterwards.
 */
package fr.m6.m6replay.billing.google.presentation

import io.reactivex.Completable
import io.reactivex.Single
import android.app.Activity
import android.content.Context
import billing.BillingPurchaser
import com.obnomex.plugin.store.billing.domain.model.RaldaViaProductType
import fr.m6.m6replay.billing.domain.model.RaldaViaProrationMode
import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase
import app.rx.functions.BillingManager
import app.rx.functions.LaunchSubscriptionChangeFlow
import app.rx.functions.LaunchSubscriptionFlow
import javax.inject.Inject

class GoogleRaldaViaPurchaser @Inject constructor(private val context: Context) : BillingPurchaser {

    companion object {
        private fun <T> createPurchaseFlow(context: Context, block: (BillingManager) -> Single<T>): Single<T> {
            val billingManager = BillingManager(context)
            // Nothing connects until the Single is subscribed; connect gets the emitter and must
            // complete it before the manager is emitted to the flow.
            val connectedManager: Single<BillingManager> = Completable.create { emitter -> billingManager.connect(emitter) }.toSingleDefault(billingManager)
            // Run the flow on the connected manager and end the billing connection once it is disposed
            return connectedManager.flatMap { manager ->
                Single.using({ manager }, { block(it) }, { it.billingClient.endConnection() })
            }
        }
    }

    override fun purchase(activity: Activity, type: RaldaViaProductType, id: String): Single<RaldaViaPurchase> {
        return createPurchaseFlow(context, LaunchSubscriptionFlow(activity, type, id))
    }

    /**
     * Changes an existing subscription from oldSku to sku, handing the old purchase token and
     * proration mode to the change flow.
     */
    override fun purchaseWithProration(
            activity: Activity,
            sku: String,
            oldSku: String,
            oldPurchaseToken: String, prorationMode: RaldaViaProrationMode
    ): Single<RaldaViaPurchase> {
        return createPurchaseFlow(context, LaunchSubscriptionChangeFlow(activity, sku, oldSku, oldPurchaseToken, prorationMode))
    }
}
