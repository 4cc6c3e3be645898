/*
 * Carries a premium API error object as a throwable, with its text in the message.
 */
package fr.m6.m6replay.feature.premium.data.api

import com.obnomex.feature.premium.domain.subscription.model.SubscriptionApiError as PremiumApiError

class PremiumApiErrorException(val error: PremiumApiError) :
    Exception("premium api error: $error")
