package app.playback.util

import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod

/**
 * Product id: the pspCode of PspDetails methods, empty for any other method.
 */
val SubscriptionMethod.subscriptionProductId: String
    get() = (this as? SubscriptionMethod.PspDetails)?.pspCode.orEmpty()
