package tagging

import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.util.Origin

/** Events of the premium confirmation screen: shown to a signed-in or to a signed-out user. */
interface TaggingPlan {
    fun reportPremiumConfirmationLogged(offer: SubscribableOffer, programCode: String?, origin: Origin)
    fun reportPremiumConfirmationNotLogged(offer: SubscribableOffer, programCode: String?, origin: Origin)
}
