package com.obnomex.feature.premium.data.offer

import ck0.e_2
import com.obnomex.component.config.domain.Config
import com.obnomex.component.google.services.GoogleApiAvailabilityManager
import com.obnomex.feature.premium.data.offer.api.OfferPageContentsProvider
import com.obnomex.feature.premium.data.offer.api.OfferServer
import com.obnomex.feature.premium.domain.offer.OfferRepository
import com.obnomex.feature.premium.domain.offer.model.Offer
import com.obnomex.feature.premium.domain.offer.model.OfferPageContent
import ej0.x_2
import sj0.n_2
import sj0.y_2
import javax.inject.Inject

class OfferRepositoryImpl @Inject constructor(
    private val config: Config,
    private val googleApiAvailabilityManager: GoogleApiAvailabilityManager,
    private val offerServer: OfferServer,
    private val offerPageContentsProvider: OfferPageContentsProvider
) : OfferRepository {

    private val lock = Any()
    @Volatile
    private var offers: List<Offer>? = null

    // Clears the cached offers.
    private val offerUpdateListener: () -> Unit = { setOffers(null) }

    override fun getOffers(): x_2<List<Offer>> {
        val offersWithContents = x_2.m(
            offerServer.getOffers(),
            y_2(offerPageContentsProvider::getPageContents).g(emptyMap())
        ) { offers: List<Offer>, offerPageContents: Map<String, OfferPageContent> ->
            fillOffersWithContent(offers, offerPageContents)
        }
            .f(dj0.c.a())
        return n_2(offersWithContents) { setOffers(it) }
            .f(e_2.c_3)
    }

    private fun fillOffersWithContent(
        offers: List<Offer>,
        offerPageContents: Map<String, OfferPageContent>
    ): List<Offer> {
        // Mutates each Offer in place and returns the same instances. contentOrNull is set only
        // when the product id has an entry whose validated flag is true, otherwise it becomes
        // null.
        return offers.map { offer ->
            offer.contentOrNull = offer.productId
                ?.let { offerPageContents[it] }
                ?.takeIf { it.validated }
            offer
        }
    }

    /**
     * Passing null clears the cache; offerUpdateListener does exactly that.
     */
    private fun setOffers(offers: List<Offer>?) {
        synchronized(lock) {
            this.offers = offers
        }
    }
}
