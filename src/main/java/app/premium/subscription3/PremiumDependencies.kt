package app.premium.subscription3

import app.premium.subscription2.PremiumSubscriptionManager
import app.data.AppConfig
import app.tracking.TrackingService
import operators.OperatorRepository
import fr.m6.m6replay.feature.premium.domain.offer.usecase.IsOfferPurchasableUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.HasAtLeastOnePurchasedProductCodeUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.HasUserSubscriptionsUseCase
import toothpick.Scope

/**
 * Every dependency here is fetched from the application scope on first read and then kept.
 * The application must already have set AppConfig.scope (its own scope) before the first read.
 * Kotlin's default lazy is synchronized, so concurrent first reads resolve each instance once.
 */
object PremiumDependencies {
    private val subscriptionRepository: PremiumSubscriptionManager by lazy {
        appScope().getInstance(PremiumSubscriptionManager::class.java)
    }

    val hasUserSubscriptionsUseCase by lazy {
        appScope().getInstance(HasUserSubscriptionsUseCase::class.java)
    }

    @get:JvmName("getIsOfferPurchasableUseCase")
    val isOfferPurchasableUseCase by lazy {
        appScope().getInstance(IsOfferPurchasableUseCase::class.java)
    }

    val hasAtLeastOnePurchasedProductCodeUseCase by lazy {
        appScope().getInstance(HasAtLeastOnePurchasedProductCodeUseCase::class.java)
    }

    val ssoOperatorRepository: OperatorRepository by lazy {
        appScope().getInstance(OperatorRepository::class.java)
    }

    val trackingService by lazy {
        appScope().getInstance(TrackingService::class.java)
    }

    private fun appScope(): Scope = checkNotNull(AppConfig.scope) { "AppConfig.scope is not set" }

    /**
     * The repository stays private and is reached through this function; the first call triggers
     * the scope lookup.
     */
    @JvmStatic
    fun getSubscriptionWithStoreInfoRepository(): PremiumSubscriptionManager =
        subscriptionRepository
}
