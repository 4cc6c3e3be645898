package fr.m6.m6replay.feature.premium.data.offer.api

import fr.m6.m6replay.feature.premium.data.offer.model.OfferApiError

/**
 * Thrown by PremiumOfferServer for a failed offers request; error is the parsed error body, or null
 * when there is none.
 */
class OfferApiErrorException(val error: OfferApiError?) : Exception("offer api error: $error")
