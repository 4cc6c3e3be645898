/*
 * Splash step that blocks startup when the device config supports Google Play Services and the
 * checker reports a resolvable issue, attaching that issue to the result; otherwise it passes. The
 * check runs inside fromCallable, so it happens on each subscription, not when execute is called.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import android.content.Context
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import app.policy.DeviceConfig
import app.policy.PlayServicesChecker
import splash.SplashTask
import splash.SplashTaskResult

class GooglePlayServicesTask @Inject constructor(
    private val context: Context,
    private val appManager: DeviceConfig,
    private val googleApiAvailabilityManager: PlayServicesChecker
) : SplashTask {

    override fun execute(): Single<SplashTaskResult> {
        return Single.fromCallable<SplashTaskResult> {
            var taskResult: SplashTaskResult? = null

            // When the config says Play Services are unsupported, the checker is never consulted
            // and the task passes.
            if (appManager.supportsGooglePlayServices) {
                val issueResolvable = googleApiAvailabilityManager.issueResolvable

                if (issueResolvable != null) {
                    taskResult = SplashTaskResult(false, false, ResolvableIssuePayload(PlayServicesResolvableError(context, issueResolvable)))
                }
            }

            // A null taskResult here means no issue was found; for example, a supported device
            // whose issueResolvable is null gives (true, true).
            taskResult ?: SplashTaskResult(true, true)
        }
    }
}
