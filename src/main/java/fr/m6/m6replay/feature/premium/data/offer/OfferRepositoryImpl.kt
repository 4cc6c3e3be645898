/*
 * Builds subscribable offers by zipping offers from the offer server with page contents from a
 * provider, then passing both, the config and a store availability flag to
 * buildSubscribableOffers. fetchOffers does this for the given product codes. fetchDefaultOffers
 * defers to refreshOffers, which fetches all offers and stores the built list in cachedOffers on
 * success. Page content failures are turned into an empty map, so only the offer request can fail
 * the result.
 */
package fr.m6.m6replay.feature.premium.data.offer

import android.content.Context
import config.Config
import fr.m6.m6replay.feature.premium.data.offer.api.OfferPageContentsProvider
import fr.m6.m6replay.feature.premium.data.offer.model.OfferPageContent
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import javax.inject.Inject
import app.core.extensions.buildSubscribableOffers
import app.offers.OfferRepository
import app.policy.PlayServicesChecker
import app.premium.OfferSource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OfferRepositoryImpl @Inject constructor(
    val context: Context,
    val config: Config,
    val googleApiAvailabilityManager: PlayServicesChecker,
    val offerServer: OfferRepository,
    val offerPageContentsProvider: OfferPageContentsProvider
) : OfferSource {

    /**
     * Volatile so that a list written on success from a worker thread is seen by other threads.
     */
    @Volatile
    var cachedOffers: List<SubscribableOffer>? = null

    val lock = Any()

    /**
     * Evaluated inside each zip combiner, so the status is read when the offers arrive, not when
     * the repository is constructed.
     */
    val storeAvailabilityCheck: () -> Boolean = {
        val storeAvailabilityResult = googleApiAvailabilityManager.getAvailabilityStatus(context)
        // The store counts as available unless the status is one of these codes
        !listOf(
            1,
            9
        ).contains(storeAvailabilityResult)
    }

    override fun fetchOffers(productCodes: List<String>): Single<List<SubscribableOffer>> {
        val offers = offerServer.getOffersByIds(productCodes)
        val offerPageContents = getOfferPageContents()
        return Single.zip(offers, offerPageContents) { result, contents ->
            result.buildSubscribableOffers(config, storeAvailabilityCheck(), contents)
        }
    }

    fun getOfferPageContents(): Single<Map<String, OfferPageContent>> {
        // fromCallable calls the provider only on subscription, and any error it throws becomes an
        // empty map.
        return Single.fromCallable { offerPageContentsProvider.getPageContents() }
            .onErrorReturnItem(emptyMap())
    }

    fun refreshOffers(): Single<List<SubscribableOffer>> {
        val offers = offerServer.getOffers()
        val offerPageContents = getOfferPageContents()
        return Single.zip(offers, offerPageContents) { result, contents ->
            result.buildSubscribableOffers(config, storeAvailabilityCheck(), contents)
        }
            .subscribeOn(Schedulers.io())
            .doOnSuccess { cachedOffers = it }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * defer builds a new refreshOffers chain for each subscriber, so every subscription re-fetches
     * the offers and re-caches them.
     */
    override fun fetchDefaultOffers() = Single.defer { refreshOffers() }

}
