package com.obnomex.feature.splash.domain.usecase.tasks

import fr.m6.m6replay.helper.UpdateCheckResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.rx3.asObservable
import kotlinx.coroutines.rx3.rxSingle
import splash.SplashPayload
import splash.SplashTask
import splash.SplashTaskResult
import io.reactivex.rxjava3.core.Single
import config.Config
import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.component.config.domain.state.ConfigStateStore
import com.obnomex.feature.updater.CheckUpdateUseCase
import javax.inject.Inject

/**
 * Splash task that runs CheckUpdateUseCase with the first value taken from the config state store.
 */
class UpdaterTask @Inject internal constructor(
    private val config: Config,
    private val checkUpdateUseCase: CheckUpdateUseCase
) : SplashTask {

    override fun execute(): Single<SplashTaskResult> {
        // Both casts throw ClassCastException unless Config is a ConfigImpl and its state supplier
        // is a ConfigStateStore.
        val configImpl = config as ConfigImpl
        val configStates = (configImpl.configStateSupplier as ConfigStateStore).stateStream.filterNotNull()
            .asObservable().map { configImpl }
        // First emitted config, or an error if none
        val firstConfig = configStates.firstOrError()
        val update = firstConfig.flatMap { rxSingle { checkUpdateUseCase.checkUpdate() } }
            .observeOn(AndroidSchedulers.mainThread())
        // An update dialog stops the children and carries the dialog content; an error counts as
        // up to date.
        return update.map { result ->
            when (result) {
                UpdateCheckResult.NoUpdate -> SplashTaskResult(true, true)
                is UpdateCheckResult.UpdateDialog ->
                    SplashTaskResult(false, false, SplashPayload.ContentPayload(result.content))
                // An update found by an updater strategy stops the children; the splash hands it to
                // that strategy.
                is UpdateCheckResult.UpdateAvailable ->
                    SplashTaskResult(false, false, SplashPayload.UpdatePayload(result.updateInfo))
            }
        }.onErrorReturn { SplashTaskResult(true, true) }
    }
}
