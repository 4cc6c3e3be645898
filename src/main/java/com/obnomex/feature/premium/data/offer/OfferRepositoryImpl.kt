/*
 * Fetches offers from the server and attaches page content from configuration, keeping the last
 * result in a field guarded by a lock. getOffers zips the two sources. A failure reading page
 * contents becomes an empty map, so only the server call can fail the result. An offer gets
 * content only when its productId is a key in the map and that content is validated.
 */
package com.obnomex.feature.premium.data.offer

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Single
import config.Config
import fr.m6.m6replay.manager.GoogleApiAvailabilityManager
import com.obnomex.feature.premium.data.offer.api.OfferPageContentsProvider
import com.obnomex.feature.premium.data.offer.api.OfferServer
import app.offers.OfferRepository
import com.obnomex.feature.premium.domain.offer.model.Offer
import com.obnomex.feature.premium.domain.offer.model.OfferPageContent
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

    override fun getOffers(): Single<List<Offer>> {
        val offersWithContents = Single.zip(
            offerServer.getOffers(),
            Single.fromCallable(offerPageContentsProvider::getPageContents).onErrorReturnItem(emptyMap())
        ) { offers: List<Offer>, offerPageContents: Map<String, OfferPageContent> ->
            fillOffersWithContent(offers, offerPageContents)
        }
            .observeOn(AndroidSchedulers.mainThread())
        // doOnSuccess comes after the switch to the main thread, so the cache is written there.
        // The later observeOn then moves downstream work to the io scheduler.
        return offersWithContents.doOnSuccess { setOffers(it) }
            .observeOn(Schedulers.io())
    }

    private fun fillOffersWithContent(
        offers: List<Offer>,
        offerPageContents: Map<String, OfferPageContent>
    ): List<Offer> {
        // Changes each offer in place and returns the same objects in the same order. A null
        // productId, a missing key or unvalidated content all leave contentOrNull as null. For
        // example, productId "a" mapped to content with validated false gives null.
        return offers.map { offer ->
            offer.contentOrNull = offer.productId
                ?.let { offerPageContents[it] }
                ?.takeIf { it.validated }
            offer
        }
    }

    private fun setOffers(offers: List<Offer>?) {
        synchronized(lock) {
            this.offers = offers
        }
    }
}
