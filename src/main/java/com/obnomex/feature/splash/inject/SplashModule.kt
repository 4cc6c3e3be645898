package com.obnomex.feature.splash.inject

import advertising.AdvertisingIdFetcher
import config.Config
import com.obnomex.component.ad.limiter.AdLimiter
import com.obnomex.component.ad.limiter.InterstitialAdLimiter
import com.obnomex.feature.splash.domain.usecase.tasks.DefaultRootSplashNodeFactory
import com.obnomex.feature.splash.inject.InterstitialConfig
import com.obnomex.plugin.advertisingid.google.data.GoogleAdvertisingIdSource
import com.obnomex.shared.common.common.InterstitialAdLimiterProvider
import fr.m6.m6replay.manager.AppManager
import javax.inject.Inject
import splash.SplashTaskTree
import toothpick.config.Module

/**
 * Splash bindings: the task tree, the interstitial config and limiter, the advertising id source
 * and the app manager. ApplaunchInterstitialConfig takes its Config from the injection scope.
 */
class SplashModule : Module() {
    init {
        bind(SplashTaskTree::class.java).to(DefaultRootSplashNodeFactory::class.java)
        bind(InterstitialConfig::class.java).to(ApplaunchInterstitialConfig::class.java)
        bind(AdLimiter::class.java).withName(InterstitialAdLimiter::class.java)
            .toProvider(InterstitialAdLimiterProvider::class.java).providesSingleton()
        bind(AdvertisingIdFetcher::class.java).to(GoogleAdvertisingIdSource::class.java)
        bind(AppManager::class.java).toInstance(AppManager.getInstance())
    }

    /**
     * Configurer une interstitielle qui se depend de la configuration centralisée
     */
     class ApplaunchInterstitialConfig @Inject constructor(
        private val config: Config
    ) : InterstitialConfig {
        // The interstitial limiter's interval key, in seconds, read on every call
        override val count: Int
            get() = config.getInt("freezeIntervalInterstitial")
    }
}
