/*
 * Runs HasLessAdsFeatureUseCase over a real ConfigImpl fed from an in-memory app-launch map. It
 * also uses a PremiumSubscriptionManager Proxy that lists the owned products. hasLessAds builds
 * the whole chain afresh on every call, so each assertion sees only its own settings and
 * ownership.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import app.premium.subscription2.PremiumSubscriptionManager
import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.component.config.domain.applaunch.AppLaunchLocalDataSource
import com.obnomex.component.config.domain.applaunch.usecase.GetLocalAppLaunchUseCase
import com.obnomex.feature.premium.domain.subscription.model.Product
import com.obnomex.feature.premium.domain.subscription.model.ProductType
import configstate.ConfigState
import configstate.ConfigStateSupplier
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Fewer ads is a premium feature: the config names the products that give it, and owning one of them is enough. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HasLessAdsFeatureUseCaseTest {

    private fun hasLessAds(settings: Map<String, String>, owned: List<String>): Boolean {
        // The app-launch source returns the given map unchanged. The state supplier holds a null
        // state and never reports expiry.
        val config = ConfigImpl("android", GetLocalAppLaunchUseCase(object : AppLaunchLocalDataSource {
            override fun getAppLaunch() = settings
        }), object : ConfigStateSupplier {
            override val state = MutableStateFlow<ConfigState?>(null)
            override fun isExpired() = false
        })
        // only the owned products are read
        val subscriptions = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PremiumSubscriptionManager::class.java)) { _, method, _ ->
            check(method.name == "getProducts") { method.name }
            // Each owned code becomes a subscription Product whose code and title are both that
            // code.
            owned.map { Product(it, it, "", ProductType("subscription", "Subscription")) }
        } as PremiumSubscriptionManager
        return HasLessAdsFeatureUseCase(
            HasPremiumFeatureUseCase(GetFeatureProductsCodesUseCase(config), HasAtLeastOnePurchasedProductCodeUseCase(subscriptions))
        ).execute()
    }

    @Test
    fun ownedConfiguredProductGivesTheFeature() {
        // The setting is a JSON array of product codes held as a string.
        val settings = mapOf("lessAdsFeatureProductsCodes" to """["premium", "family"]""")
        assertTrue(hasLessAds(settings, owned = listOf("family")))
        // sport is owned but not listed in the setting, so it gives no feature.
        assertFalse(hasLessAds(settings, owned = listOf("sport")))
    }

    @Test
    fun emptyListIsOpenToEveryoneAndMissingKeyToNoOne() {
        // An empty list grants the feature even when nothing is owned.
        assertTrue(hasLessAds(mapOf("lessAdsFeatureProductsCodes" to "[]"), owned = emptyList()))
        // A missing key denies the feature even to someone who owns premium.
        assertFalse(hasLessAds(emptyMap(), owned = listOf("premium")))
    }
}
