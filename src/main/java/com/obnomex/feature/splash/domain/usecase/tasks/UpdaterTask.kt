package com.obnomex.feature.splash.domain.usecase.tasks

import splash.SplashTask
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

    override fun execute(): Single<*> {
        // Both casts throw ClassCastException unless Config is a ConfigImpl and its stateStore is
        // a ConfigStateStore.
        val configImpl = config as ConfigImpl
        val configStates = (configImpl.stateStore as ConfigStateStore).states.i { configImpl }
        // First emitted config, or an error if none
        val firstConfig = configStates.firstOrError()
        val update = firstConfig.flatMap { checkUpdateUseCase(it) }.e(SplashScheduler.MAIN)
        return update.onErrorReturn { UpdateResult.UpToDate }
    }
}
