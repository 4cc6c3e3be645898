/*
 * Four-value enum of subscription states, with UNKNOWN declared first.
 */
package com.obnomex.feature.premium.domain.subscription.usecase

enum class SubscriptionStatus { UNKNOWN, FREETRIAL, CANCELED, SUBSCRIBER }
