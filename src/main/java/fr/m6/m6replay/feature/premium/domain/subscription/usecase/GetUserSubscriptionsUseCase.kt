/*
 * Binds a SubscriptionRepository to the SubscriptionsUseCase contract and adds no members of its
 * own.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import subscriptionrepository.SubscriptionRepository
import usecase.SubscriptionsUseCase

class GetUserSubscriptionsUseCase(
        private val subscriptionRepository: SubscriptionRepository
) : SubscriptionsUseCase
