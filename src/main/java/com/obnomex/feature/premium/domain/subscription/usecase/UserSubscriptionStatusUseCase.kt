/*
 * Holds the premium subscription manager and a clock repository, both constructor-injected, and
 * declares no methods that combine them.
 */
package com.obnomex.feature.premium.domain.subscription.usecase

import app.timing.ClockRepository

import javax.inject.Inject

import app.premium.subscription2.PremiumSubscriptionManager as SubscriptionWithStoreInfoRepository

class UserSubscriptionStatusUseCase @Inject constructor(
    private val subscriptionRepository: SubscriptionWithStoreInfoRepository,
    private val clockRepository: ClockRepository,
)
