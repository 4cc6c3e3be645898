/*
 * Bundles the inputs for a premium subscription flow: the origin in both new and legacy forms,
 * which offers to show, a program id, and an optional media, media id and callback URL.
 */
package fr.m6.m6replay.feature.premium.domain.model

import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.util.Origin

data class PremiumSubscriptionArguments(
    val origin: PremiumSubscriptionOrigin,
    val initialRequestedOffers: InitialRequestedOffers,
    val programId: Long,
    val mediaId: String?,
    val media: Media?,
    val callbackUrl: String?,
    val legacyOrigin: Origin
)
