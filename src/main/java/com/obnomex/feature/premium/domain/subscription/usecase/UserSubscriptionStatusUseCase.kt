package com.obnomex.feature.premium.domain.subscription.usecase

import clock.ClockRepository

import javax.inject.Inject

import subscription.SubscriptionWithStoreInfoRepository

/**
 * Declares no members. It only keeps the repository and clock supplied by injection.
 */
class UserSubscriptionStatusUseCase @Inject constructor(
    private val subscriptionRepository: SubscriptionWithStoreInfoRepository,
    private val clockRepository: ClockRepository,
)
