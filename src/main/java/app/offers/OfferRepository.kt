package app.offers

import io.reactivex.Single
import com.obnomex.feature.premium.domain.offer.model.Offer

/** Provide all useful methods to obtain [Offer] instances. */
interface OfferRepository {
    /**
     * Returns all [Offer] instances.
     */
    fun getOffers(): Single<List<Offer>>

    /**
     * Returns the [Offer] instances corresponding to the given [ids].
     *
     * @param ids A [List] of identifiers
     */
    fun getOffersByIds(ids: List<String>): Single<List<Offer>>
}
