/*
 * Two ways to start a purchase from an activity: a plain purchase of a product named by type and
 * id, and a change from an existing purchase, given by its old sku and purchase token, under a
 * proration mode.
 */
package billing

import android.app.Activity
import com.obnomex.plugin.store.billing.domain.model.RaldaViaProductType
import fr.m6.m6replay.billing.domain.model.RaldaViaProrationMode
import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase
import io.reactivex.Single

/**
 * Launches a store purchase flow; each Single emits the store's purchase.
 */
interface BillingPurchaser {
    fun purchase(activity: Activity, type: RaldaViaProductType, id: String): Single<RaldaViaPurchase>

    fun purchaseWithProration(
        activity: Activity,
        sku: String,
        oldSku: String,
        oldPurchaseToken: String,
        prorationMode: RaldaViaProrationMode
    ): Single<RaldaViaPurchase>
}
