package com.obnomex.feature.splash.domain.usecase.tasks

import com.obnomex.component.config.domain.Config
import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.component.config.domain.state.ConfigStateStore
import com.obnomex.feature.updater.CheckUpdateUseCase
import ej0.x_2
import javax.inject.Inject
import rj0.e0_2
import sj0.r_2

/**
 * Splash task that runs CheckUpdateUseCase with the first value taken from the config state store.
 */
class UpdaterTask @Inject internal constructor(
    private val config: Config,
    private val checkUpdateUseCase: CheckUpdateUseCase
) : SplashTask {

    override fun execute(): x_2<*> {
        // Both casts throw ClassCastException unless Config is a ConfigImpl and its stateStore is
        // a ConfigStateStore.
        val configImpl = config as ConfigImpl
        val configStates = (configImpl.stateStore as ConfigStateStore).states.i { configImpl }
        // First emitted config, or an error if none
        val firstConfig = e0_2(configStates, 0L, null)
        val update = r_2(firstConfig) { checkUpdateUseCase(it) }.e(SplashScheduler.MAIN)
        return sj0.e0_2(update, { UpdateResult.UpToDate }, null)
    }
}
