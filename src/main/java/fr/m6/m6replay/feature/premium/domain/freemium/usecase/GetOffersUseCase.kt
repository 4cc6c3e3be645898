/*
 * Turns a RequestedOffers selection into a list of offers from OfferRepository. apply delegates to
 * getOffers, so the class can be used wherever a Transformer is expected.
 */
package fr.m6.m6replay.feature.premium.domain.freemium.usecase

import app.offers.OfferRepository
import io.reactivex.Single
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import javax.inject.Inject
import kotlin.NoWhenBranchMatchedException
import util.function.Transformer

class GetOffersUseCase @Inject constructor(private val offerServer: OfferRepository) : Transformer<RequestedOffers, Single<List<Offer>>> {
    override fun apply(input: RequestedOffers): Single<List<Offer>> = getOffers(input)


    /**
     * Returns the offers matching [requestedOffers].
     */
    fun getOffers(requestedOffers: RequestedOffers): Single<List<Offer>> =
        when {
            // No offer requested
            requestedOffers is RequestedOffers.WithCodes && requestedOffers.codes.isEmpty() ||
                requestedOffers is RequestedOffers.WithProductCodes && requestedOffers.codes.isEmpty() -> Single.just(emptyList())

            // This branch is reached only when the empty-list branch above did not match. From
            // here on, WithCodes and WithProductCodes always carry at least one code, so an empty
            // request never reaches the repository.
            requestedOffers is RequestedOffers.All ->
                offerServer.getOffers()

            // Codes are matched on the client after fetching every offer. For example, codes [a]
            // against offers a and b gives [a].
            requestedOffers is RequestedOffers.WithCodes ->
                offerServer.getOffers()
                        .map { it.filter { offer -> requestedOffers.codes.contains(offer.code) } }

            // Product codes go to the repository lookup instead of being filtered locally.
            requestedOffers is RequestedOffers.WithProductCodes ->
                offerServer.getOffersByIds(requestedOffers.codes)

            else -> throw NoWhenBranchMatchedException()
        }
}
