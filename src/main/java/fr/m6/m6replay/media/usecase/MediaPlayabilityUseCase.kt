package fr.m6.m6replay.media.usecase

import app.premium.subscription2.PremiumSubscriptionManager as SubscriptionWithStoreInfoRepository
import javax.inject.Inject
import util.function.Transformer

/**
 * Its repository is resolved from the scope by its factory.
 */
class MediaPlayabilityUseCase @Inject constructor(
    private val subscriptionRepository: SubscriptionWithStoreInfoRepository
) : Transformer<MediaPlayabilityResult>
