/*
 * Splash task that fetches the advertising ID, hands it to the store on success and to the error
 * reporter on failure, then emits a fixed result either way.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import advertising.AdvertisingIdFetcher
import advertising.STAdvertisingIdStore
import app.policy.DeviceConfig
import app.tracking2.ErrorReporter
import javax.inject.Inject
import io.reactivex.rxjava3.core.Single
import splash.SplashTask
import splash.SplashTaskResult

class AdvertisingIdTask @Inject constructor(
    val appManager: DeviceConfig,
    val advertisingIdSource: AdvertisingIdFetcher,
    val advertisingIdConsumer: STAdvertisingIdStore,
    val stackTraceTaggingPlan: ErrorReporter
) : SplashTask {

    override fun execute(): Single<SplashTaskResult> {
        return Single.fromCallable {
            // Only a throw from fetch(false) is caught; a throw from setState or report escapes
            // the callable and fails the Single instead.
            runCatching { advertisingIdSource.fetch(false) }
                .onSuccess { advertisingIdConsumer.setState(it) }
                .onFailure { stackTraceTaggingPlan.report(it) }
            // The same SplashTaskResult(true, true) is emitted whether or not the ID was fetched.
            SplashTaskResult(true, true)
        }
    }
}
