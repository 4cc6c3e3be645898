/*
 * Wraps the premium subscription manager, received by constructor injection, without declaring any
 * method of its own.
 */
package com.obnomex.feature.premium.domain.subscription.usecase

import javax.inject.Inject

import app.premium.subscription2.PremiumSubscriptionManager as SubscriptionWithStoreInfoRepository

class RefreshUserSubscriptionsUseCase @Inject constructor(
    private val subscriptionRepository: SubscriptionWithStoreInfoRepository,
)
