package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import javax.inject.Inject
import app.premium.subscription2.PremiumSubscriptionManager
import app.timing.ClockRepository
import util.function.Task2

/**
 * Task2 with an Any result. It needs the subscription manager plus a ClockRepository.
 */
class UserSubscriptionStatusUseCase @Inject constructor(
    val subscriptionRepository: PremiumSubscriptionManager,
    val clockRepository: ClockRepository
) : Task2<Any>
