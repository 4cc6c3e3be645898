package offers

import com.obnomex.feature.premium.presentation.subscription.InitialRequestedOffers


/**
 * Implemented by DefaultInitialRequestedOffersValueImpl.
 */
interface InitialRequestedOffersValue {
    val initialRequestedOffers: InitialRequestedOffers.All
}
