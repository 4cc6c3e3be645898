/*
 * Splash task that first reads a Boolean from a SwitchCallable. When it is true, the task reads
 * the install referrer URL, keeps it only if InstallReferrerFilter accepts it, and maps it through
 * CampaignAttributionTaskResultFunction. Errors from any step go to
 * ThrowableMapper2.CAMPAIGN_ATTRIBUTION_ERROR via onErrorReturn.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import android.content.Context
import app.policy.PlayServicesChecker
import app.rx.functions.SwitchSupplier
import app.tracking2.SplashListener
import fr.m6.m6replay.loader.usecase.GetInstallReferrerUrlUseCase
import javax.inject.Inject
import io.reactivex.internal.operators.maybe.MaybeFromCallable
import io.reactivex.internal.operators.maybe.MaybeToSingle
import remoteconfig.SwitchCallable
import io.reactivex.Single
import search.results.ThrowableMapper2
import io.reactivex.internal.operators.single.SingleMap
import splash.SplashTask
import splash.SplashTaskResult

class CampaignAttributionTask @Inject constructor(
    val googleApiAvailabilityManager: PlayServicesChecker,
    val getInstallReferrerUrlUseCase: GetInstallReferrerUrlUseCase,
    val taggingPlan: SplashListener,
    val context: Context
) : SplashTask {

    override fun execute(): Single<SplashTaskResult> {
        return Single.fromCallable(SwitchCallable(this, 10))
            .flatMap { playServicesAvailable ->
                if (!playServicesAvailable) {
                    // When the Boolean is false, the referrer is never read and the task emits
                    // SplashTaskResult(true, false).
                    Single.just(SplashTaskResult(true, false))
                } else {
                    val referrerUrl = MaybeFromCallable(SwitchSupplier(getInstallReferrerUrlUseCase, 4))
                        .filter(InstallReferrerFilter())
                    // With a null default, MaybeToSingle turns an empty Maybe into a
                    // NoSuchElementException. That happens when the callable returns null or the
                    // filter rejects the URL, and onErrorReturn then maps that error.
                    SingleMap(MaybeToSingle(referrerUrl, null), CampaignAttributionTaskResultFunction(this))
                }
            }
            .onErrorReturn(ThrowableMapper2.CAMPAIGN_ATTRIBUTION_ERROR)
    }
}
