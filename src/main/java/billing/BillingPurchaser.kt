package billing

import android.app.Activity
import com.obnomex.plugin.store.billing.domain.model.RaldaViaProductType
import fr.m6.m6replay.billing.domain.model.RaldaViaProrationMode
import io.reactivex.Single

/**
 * Launches a store purchase flow; each Single emits whether the purchase went through.
 */
interface BillingPurchaser {
    fun purchase(activity: Activity, type: RaldaViaProductType, id: String): Single<Boolean>

    fun purchaseWithProration(
        activity: Activity,
        sku: String,
        oldSku: String,
        oldPurchaseToken: String,
        prorationMode: RaldaViaProrationMode
    ): Single<Boolean>
}
