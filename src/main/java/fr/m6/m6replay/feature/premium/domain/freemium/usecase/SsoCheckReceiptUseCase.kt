/*
 * Holds a ReceiptServer and a PremiumSubscriptionManager and defines the Params a receipt check
 * takes; no method here uses either dependency.
 */
package fr.m6.m6replay.feature.premium.domain.freemium.usecase

import app.auth3.ConnectedUserInfoBase
import app.premium.subscription2.PremiumSubscriptionManager
import fr.m6.m6replay.feature.premium.data.freemium.api.ReceiptServer
import javax.inject.Inject

class SsoCheckReceiptUseCase @Inject constructor(
        private val server: ReceiptServer,
        private val subscriptionRepository: PremiumSubscriptionManager
) {

    data class Params @JvmOverloads constructor(
            val premiumAuthenticatedUserInfo: ConnectedUserInfoBase,
            val purchase: String,
            val storeCode: String,
            val shouldEncodePurchase: Boolean = true,
            val tokenParams: String = "",
            val restore: Int = 1
    )
}
