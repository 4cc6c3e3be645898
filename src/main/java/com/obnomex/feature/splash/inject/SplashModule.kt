package com.obnomex.feature.splash.inject

import config.Config
import com.obnomex.feature.splash.inject.InterstitialConfig
import javax.inject.Inject

/**
 * Groups splash injectable types. ApplaunchInterstitialConfig takes its Config from the injection
 * scope.
 */
class SplashModule {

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
