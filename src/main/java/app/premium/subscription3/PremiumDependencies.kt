package app.premium.subscription3

import app.premium.subscription2.PremiumSubscriptionManager
import app.resources4.BaseApplication
import app.tracking.TrackingService
import fr.m6.m6replay.feature.premium.domain.offer.usecase.IsOfferPurchasableUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.HasAtLeastOnePurchasedProductCodeUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.HasUserSubscriptionsUseCase
import toothpick.Toothpick

/**
 * Every dependency here is fetched from the application scope on first read and then kept.
 * BaseApplication.getInstance() must already return the application before the first read.
 * Kotlin's default lazy is synchronized, so concurrent first reads resolve each instance once.
 */
object PremiumDependencies {
    private val subscriptionWithStoreInfoRepository: PremiumSubscriptionManager by lazy {
        Toothpick.openScope(BaseApplication.getInstance()).getInstance(PremiumSubscriptionManager::class.java)
    }

    val hasUserSubscriptionsUseCase by lazy {
        Toothpick.openScope(BaseApplication.getInstance()).getInstance(HasUserSubscriptionsUseCase::class.java)
    }

    val isOfferPurchasableUseCase by lazy {
        Toothpick.openScope(BaseApplication.getInstance()).getInstance(IsOfferPurchasableUseCase::class.java)
    }

    val hasAtLeastOnePurchasedProductCodeUseCase by lazy {
        Toothpick.openScope(BaseApplication.getInstance()).getInstance(HasAtLeastOnePurchasedProductCodeUseCase::class.java)
    }

    val trackingService by lazy {
        Toothpick.openScope(BaseApplication.getInstance()).getInstance(TrackingService::class.java)
    }

    /**
     * The repository stays private and is reached through this function; the first call triggers
     * the scope lookup.
     */
    fun getSubscriptionWithStoreInfoRepository(): PremiumSubscriptionManager =
        subscriptionWithStoreInfoRepository
}
