/*
 * Gives the initially requested offers, always of the All kind, as the property's type requires.
 */
package offers

import fr.m6.m6replay.feature.premium.domain.offer.model.InitialRequestedOffers


/**
 * Implemented by DefaultInitialRequestedOffersValueImpl.
 */
interface InitialRequestedOffersValue {
    val initialRequestedOffers: InitialRequestedOffers.All
}
