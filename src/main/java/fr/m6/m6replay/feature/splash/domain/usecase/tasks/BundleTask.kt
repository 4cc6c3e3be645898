package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import android.content.Context
import fr.m6.m6replay.provider.BundleProvider
import javax.inject.Inject
import io.reactivex.rxjava3.core.Single
import splash.SplashTask
import splash.SplashTaskResult

class BundleTask @Inject constructor(
    val context: Context
) : SplashTask {

    /**
     * Work is deferred until subscription; errors from the callable are not caught here. The
     * update's answer is not read: a bundle that could not be had leaves the splash going on.
     */
    override fun execute(): Single<SplashTaskResult> {
        return Single.fromCallable {
            BundleProvider.updateBundle(context)
            SplashTaskResult(true, true)
        }
    }
}
