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
import com.google.android.play.core.appupdate.AppUpdateManager
import com.obnomex.feature.updater.DefaultCheckAllStrategiesForUpdaterResultUseCase
import com.obnomex.feature.updater.DefaultGetAppVersionCodeUseCase
import com.obnomex.feature.updater.DefaultGetOSVersionCodeUseCase
import com.obnomex.feature.updater.DefaultGetOrThrottleUpdateUseCase
import com.obnomex.feature.updater.DefaultUpdatePromptThrottlingRepository
import com.obnomex.plugin.updater.applaunch.DefaultGetApplaunchUpdaterConfigUseCase
import com.obnomex.plugin.updater.google.inject.GooglePlayUpdaterModule
import com.obnomex.shared.mobile.common.inject.`MobileApplicationModule$UpdaterStrategyCollectionProvider` as UpdaterStrategyCollectionProvider
import domain.CheckAllStrategiesForUpdaterResultUseCase
import domain.GetAppVersionCode
import domain.GetOSVersionCodeUseCase
import domain.GetOrThrottleUpdateUseCase
import domain.UpdatePromptThrottlingRepository
import domain.UpdaterStrategyCollection
import updaterconfig.GetApplaunchUpdaterConfigUseCase
import toothpick.config.Module
import app.ui2.DefaultViewFactory
import app.ui2.ViewFactory
import app.ui2.MediaFileHelperFactory
import fr.m6.m6replay.helper.UpdaterManagerImpl
import com.obnomex.component.bundle.inject.ApplaunchBundleConfig
import com.obnomex.component.bundle.inject.BundleConfig
import useragent.UserAgentProvider

/**
 * Splash bindings: the task tree, the interstitial config and limiter, the advertising id source
 * and the app manager; the updater task's update check, its strategies and their throttling. ApplaunchInterstitialConfig takes its Config from the injection scope.
 */
class SplashModule : Module() {
    init {
        bind(SplashTaskTree::class.java).to(DefaultRootSplashNodeFactory::class.java)
        bind(InterstitialConfig::class.java).to(ApplaunchInterstitialConfig::class.java)
        bind(AdLimiter::class.java).withName(InterstitialAdLimiter::class.java)
            .toProvider(InterstitialAdLimiterProvider::class.java).providesSingleton()
        bind(AdvertisingIdFetcher::class.java).to(GoogleAdvertisingIdSource::class.java)
        bind(AppManager::class.java).toInstance(AppManager.getInstance())
        // The app manager's user agent, which the http clients' UserAgentInterceptor sets
        bind(UserAgentProvider::class.java).toInstance(AppManager.getInstance())
        // The bundle task's version checks read the centralised config
        bind(BundleConfig::class.java).to(ApplaunchBundleConfig::class.java)
        bind(CheckAllStrategiesForUpdaterResultUseCase::class.java).to(DefaultCheckAllStrategiesForUpdaterResultUseCase::class.java)
        bind(UpdaterStrategyCollection::class.java).toProvider(UpdaterStrategyCollectionProvider::class.java)
        bind(AppUpdateManager::class.java).toProvider(GooglePlayUpdaterModule.AppUpdateManagerProvider::class.java)
        bind(GetApplaunchUpdaterConfigUseCase::class.java).to(DefaultGetApplaunchUpdaterConfigUseCase::class.java)
        bind(GetAppVersionCode::class.java).to(DefaultGetAppVersionCodeUseCase::class.java)
        bind(GetOSVersionCodeUseCase::class.java).to(DefaultGetOSVersionCodeUseCase::class.java)
        bind(GetOrThrottleUpdateUseCase::class.java).to(DefaultGetOrThrottleUpdateUseCase::class.java)
        bind(UpdatePromptThrottlingRepository::class.java).to(DefaultUpdatePromptThrottlingRepository::class.java)
        // The update dialog's builder (UpdaterDialogFragment).
        bind(ViewFactory::class.java).toInstance(DefaultViewFactory.instance)
        // The splash's update check (CheckUpdateUseCase) on the media file info.
        bind(MediaFileHelperFactory::class.java).to(UpdaterManagerImpl::class.java)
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
