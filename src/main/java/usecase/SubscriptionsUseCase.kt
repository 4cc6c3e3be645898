package usecase

/**
 * The user subscriptions use case that `fr.m6.m6replay.feature.premium.domain.subscription.usecase.GetUserSubscriptionsUseCase`
 * implements. Its callers call no member of it.
 */
interface SubscriptionsUseCase
