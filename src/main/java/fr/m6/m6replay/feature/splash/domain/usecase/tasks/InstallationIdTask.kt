/*
 * Splash step that fetches an installation id from the Plugin, hands it to PushRegistrar, and
 * reports a passing result whether or not the fetch succeeds. Any failure goes to
 * StackTraceTaggingPlan instead of blocking startup.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import com.obnomex.utils.logging.StackTraceTaggingPlan
import com.obnomex.plugin.installationid.domain.PushRegistrar
import plugin.Plugin
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import splash.SplashTask
import splash.SplashTaskResult

class InstallationIdTask @Inject constructor(
    private val installationIdSource: Plugin,
    private val installationIdConsumer: PushRegistrar,
    private val stackTraceTaggingPlan: StackTraceTaggingPlan
) : SplashTask {

    override fun execute(): Single<SplashTaskResult> {
        // fromPublisher expects exactly one item. An empty source signals NoSuchElementException
        // and a second item signals IndexOutOfBoundsException, and both end in the error handler
        // below.
        return Single.fromPublisher(installationIdSource
            .getInstallationId().toFlowable())
            .doOnSuccess {
                // An exception thrown while storing also goes to the error handler, so a storage
                // failure is reported but the task still passes.
                installationIdConsumer.storeInstallationId(it)
            }
            .map {
                SplashTaskResult(true, true)
            }
            .onErrorReturn {
                // If report itself throws, the Single errors instead of returning the success
                // below.
                stackTraceTaggingPlan.report(it)
                SplashTaskResult(true, true)
            }
    }
}
