/*
 * Declares a single way to obtain the InitialRequestedOffers, left to implementations.
 */
package app.premium.offers

import fr.m6.m6replay.feature.premium.domain.offer.model.InitialRequestedOffers

interface InitialRequestedOffersProvider {
    fun getInitialRequestedOffers(): InitialRequestedOffers
}
