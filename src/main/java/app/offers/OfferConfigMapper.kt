package app.offers

import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.feature.premium.data.offer.model.OfferConfig
import app.core.extensions.applyConfigExtras

internal class OfferConfigMapper(private val offers: List<Offer>) :
    (Map<String, OfferConfig>) -> List<Offer> {
    override fun invoke(offerConfigMap: Map<String, OfferConfig>): List<Offer> {
        // Offers without a config under their code are kept unchanged; output keeps input
        // order and size.
        return offers.map { offer ->
            var mappedOffer = offer
            offerConfigMap[offer.code]?.let { offerConfig ->
                mappedOffer = offer.applyConfigExtras(offerConfig)
            }
            mappedOffer
        }
    }
}
