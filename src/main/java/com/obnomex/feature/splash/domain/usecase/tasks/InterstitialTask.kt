/*
 * Splash task that pushes the configured interstitial count into the qualified ad limiter, then
 * returns a result that lets the flow and its children continue.
 */
package com.obnomex.feature.splash.domain.usecase.tasks

import io.reactivex.rxjava3.core.Single
import com.obnomex.component.ad.limiter.AdLimiter
import com.obnomex.component.ad.limiter.InterstitialAdLimiter
import com.obnomex.feature.splash.inject.InterstitialConfig
import splash.SplashTask
import splash.SplashTaskResult
import javax.inject.Inject

class InterstitialTask @Inject constructor(@InterstitialAdLimiter val adLimiter: AdLimiter,
                                           val interstitialConfig: InterstitialConfig) : SplashTask {

    override fun execute(): Single<SplashTaskResult> =
            Single.fromCallable {
                // Inside fromCallable, the update happens only on subscription, and a thrown
                // exception becomes the Single's error.
                adLimiter.updateValue(interstitialConfig.count)
                SplashTaskResult(true, true)
            }
}
