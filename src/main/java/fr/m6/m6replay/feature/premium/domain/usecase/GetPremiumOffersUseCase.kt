/*
 * Resolves a RequestedOffers selection into a Single of offers from the premium provider. A
 * code-based request with an empty code list returns an empty list without calling the provider.
 * All returns every offer. WithCodes fetches all offers and filters them locally by offer code.
 * WithProductCodes passes its codes to the provider.
 */
package fr.m6.m6replay.feature.premium.domain.usecase

import fr.m6.m6replay.common.usecase.UseCase
import fr.m6.m6replay.feature.premium.PremiumProvider
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.feature.premium.domain.model.RequestedOffers

import io.reactivex.Single

class GetPremiumOffersUseCase(
        private val premiumProvider: PremiumProvider
) : UseCase<RequestedOffers, Single<List<Offer>>> {

    override fun execute(requestedOffers: RequestedOffers): Single<List<Offer>> {
        // Only a code-based request with no codes is intercepted, so an All request always reaches
        // the provider.
        val shouldInterceptCall = when (requestedOffers) {
            RequestedOffers.All -> false
            is RequestedOffers.WithCodes -> requestedOffers.codes.isEmpty()
            is RequestedOffers.WithProductCodes -> requestedOffers.codes.isEmpty()
        }

        return when {
            shouldInterceptCall -> Single.just(listOf())
            requestedOffers is RequestedOffers.All -> premiumProvider.getOffers()
            requestedOffers is RequestedOffers.WithCodes -> premiumProvider
                    .getOffers().map { offers -> offers.filter { it.code in requestedOffers.codes } }
            requestedOffers is RequestedOffers.WithProductCodes -> premiumProvider
                    .getOffersWithProductCodes(requestedOffers.codes)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
