/*
 * Builds a SubscriptionFlowContract.Result from the media, callback and offers fixed at
 * construction plus a theme that arrives later, so the result can wait for the theme lookup.
 */
package premium.subscription.status

import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import fr.m6.m6replay.feature.premium.presentation.subscription.model.LegacyMedia
import fr.m6.m6replay.feature.premium.presentation.subscription.model.SubscriptionFlowCallback
import com.obnomex.feature.premium.domain.offer.model.Offer
import java.util.Optional

class CreateResultFunction(
        private val legacyMedia: LegacyMedia?,
        private val callback: SubscriptionFlowCallback?,
        private val offers: RequestedOffers
) : (Optional<Offer.Extra.Theme>) -> SubscriptionFlowContract.Result {

    override fun invoke(v4Theme: Optional<Offer.Extra.Theme>): SubscriptionFlowContract.Result {
        // An empty Optional becomes a null v4Theme, which Result accepts.
        return SubscriptionFlowContract.Result(
                legacyMedia,
                callback,
                offers,
                // The theme could be null
                v4Theme.orElse(null)
        )
    }
}
