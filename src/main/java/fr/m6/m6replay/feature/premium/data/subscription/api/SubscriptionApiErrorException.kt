/*
 * Wraps a SubscriptionApiError so API failures can travel as exceptions.
 */
package fr.m6.m6replay.feature.premium.data.subscription.api

import com.obnomex.feature.premium.domain.subscription.model.SubscriptionApiError

class SubscriptionApiErrorException(val error: SubscriptionApiError) : Exception("premium api error: $error")
