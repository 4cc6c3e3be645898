package app.offers

import a60.t_2
import fr.m6.m6replay.feature.premium.data.offer.model.Offer

/** Provide all useful methods to obtain [Offer] instances. */
interface OfferRepository {
    /**
     * Returns all [Offer] instances.
     */
    fun getOffers(): t_2<List<Offer>>

    /**
     * Returns the [Offer] instances corresponding to the given [ids].
     *
     * @param ids A [List] of identifiers
     */
    fun getOffersByIds(ids: List<String>): t_2<List<Offer>>
}
