package fr.m6.m6replay.feature.premium.domain.usecase

import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.common.usecase.UseCase
import fr.m6.m6replay.feature.premium.PremiumProvider
import javax.inject.Inject

/**
 * Checks if the current user already has an active subscription to an offer, matched by the
 * offer's code against the user's subscriptions.
 */
class IsOfferPurchasedUseCase @Inject constructor(
    private val premiumProvider: PremiumProvider
) : UseCase<Offer, Boolean> {

    override fun execute(param: Offer): Boolean {
        return premiumProvider.isPurchased(param)
    }

    /**
     * The store-based offer of the available-offers list, matched the same way, by its code.
     */
    fun execute(param: fr.m6.m6replay.feature.premium.data.model.Offer): Boolean {
        return premiumProvider.getUserSubscription(param.code) != null
    }
}
