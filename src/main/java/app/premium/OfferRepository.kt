package app.premium

import a60.t_2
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
    fun fetchOffers(offerCodes: List<String>): t_2<List<SubscribableOffer>>

    /**
     * Fetches the default offers.
     *
     * @return the list of default offers
     */
    fun fetchDefaultOffers(): t_2<List<SubscribableOffer>>
}
