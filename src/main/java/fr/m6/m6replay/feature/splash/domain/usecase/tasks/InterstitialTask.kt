/*
 * Splash step that, when interstitial ads are enabled, refreshes the ad limiter's config and
 * advances its interval if the limiter currently blocks by interval. An exception from the limiter
 * surfaces as an error of the Single.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import config.Config
import fr.m6.m6replay.manager.InterstitialAdLimiter
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import app.policy.TimeGate
import splash.SplashTask
import splash.SplashTaskResult

class InterstitialTask @Inject constructor(
    private val config: Config,
    @InterstitialAdLimiter private val adLimiter: TimeGate
) : SplashTask {

    override fun execute(): Single<SplashTaskResult> {
        return Single.fromCallable<SplashTaskResult> {
            if (config.isAdInterstitialEnabled) {
                adLimiter.fetchConfig()
                if (adLimiter.isLimitedByInterval) {
                    adLimiter.updateInterval()
                }
            }
            // The result does not depend on the limiter, so disabled ads, an open interval and a
            // limited interval all give (true, true).
            return@fromCallable SplashTaskResult(true, true)
        }
    }
}
