package app.premium

import io.reactivex.Single
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer

/**
 * Retrieves the available offers.
 */
interface OfferRepository {

    /**
     * Fetches the offers corresponding to a list of offer codes.
     *
     * @param offerCodes the list of offer codes
     *
     * @return the list of offers for the provided offer codes
     */
    fun fetchOffers(offerCodes: List<String>): Single<List<SubscribableOffer>>

    /**
     * Fetches the default offers.
     *
     * @return the list of default offers
     */
    fun fetchDefaultOffers(): Single<List<SubscribableOffer>>
}
