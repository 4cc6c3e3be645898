package app.premium2

import fr.m6.m6replay.feature.premium.domain.offer.model.InitialRequestedOffers
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.premium.presentation.subscription.model.SubscriptionFlowCallback
import fr.m6.m6replay.feature.premium.presentation.subscription.parent.PremiumSubscriptionInitialScreen
import fr.m6.m6replay.util.Origin

/**
 * Arguments of a premium subscription.
 */
data class PremiumSubscriptionArguments(
    val origin: PremiumSubscriptionOrigin,
    val initialRequestedOffers: InitialRequestedOffers,
    val programId: Long = 0,
    val mediaId: String? = null,
    val callback: SubscriptionFlowCallback? = null,
    val legacyOrigin: Origin = Origin.DEEPLINK,
    val initialScreen: PremiumSubscriptionInitialScreen = PremiumSubscriptionInitialScreen.Offers
)
