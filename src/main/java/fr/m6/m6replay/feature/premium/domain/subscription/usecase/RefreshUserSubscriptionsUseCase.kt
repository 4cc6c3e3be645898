package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import javax.inject.Inject
import app.premium.subscription2.PremiumSubscriptionManager
import util.function.Task2

/**
 * Task2 with an Any result, built on the PremiumSubscriptionManager alone.
 */
class RefreshUserSubscriptionsUseCase @Inject constructor(
    val subscriptionRepository: PremiumSubscriptionManager
) : Task2<Any>
