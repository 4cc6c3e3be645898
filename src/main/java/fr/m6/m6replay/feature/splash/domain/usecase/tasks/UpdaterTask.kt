/*
 * Splash task that waits for the first config value, runs the update check and maps its outcome to
 * a SplashTaskResult; an update dialog outcome gives a false/false result carrying the dialog
 * content as payload.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import io.reactivex.Single
import config.Config
import search.results.ThrowableMapper2
import fr.m6.m6replay.feature.splash.domain.usecase.CheckUpdateUseCase
import fr.m6.m6replay.helper.UpdateCheckResult
import app.premium.subscription.IndexedRxFunction
import javax.inject.Inject
import splash.SplashPayload
import splash.SplashTask
import splash.SplashTaskResult
import splash.TaskExecutor

class UpdaterTask @Inject constructor(private val config: Config, private val checkUpdateUseCase: CheckUpdateUseCase) : SplashTask, TaskExecutor {

    override fun execute(): Single<SplashTaskResult> {
        // firstOrError fails if config completes without emitting; that failure, like any from the
        // check, is replaced by ThrowableMapper2.DEFAULT_STATE.
        return config.observe().firstOrError().map(IndexedRxFunction({
            when (val updateResult = checkUpdateUseCase.checkUpdate()) {
                UpdateCheckResult.NoUpdate -> SplashTaskResult(true, true)
                is UpdateCheckResult.UpdateDialog -> {
                    SplashTaskResult(false, false, SplashPayload.ContentPayload(updateResult.content))
                }
            }
        }, 16)).onErrorReturn(ThrowableMapper2.DEFAULT_STATE)
    }
}
