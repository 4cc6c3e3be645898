package com.obnomex.feature.splash.domain.usecase.tasks

import com.obnomex.component.config.domain.Config
import com.obnomex.feature.pushnotification.domain.PushNotificationPreferencesRepository
import com.obnomex.feature.pushnotification.domain.PushStateManager
import com.obnomex.utils.core.ColdStartCountSupplier
import com.obnomex.utils.time.clock.ClockRepository
import ej0.x_2
import splash.SplashTask
import splash.SplashTaskResult
import javax.inject.Inject

class NotificationPermissionTask @Inject constructor(
    val config: Config,
    val preferencesRepository: PushNotificationPreferencesRepository,
    val pushStateManager: PushStateManager,
    val coldStartCountSupplier: ColdStartCountSupplier,
    val clockRepository: ClockRepository,
) : SplashTask {

    /**
     * The result is always SplashTaskResult(true, true), so this task never stops its children
     * from running.
     */
    override fun execute(): x_2<SplashTaskResult> = y90.k_2.Y(ik0.m_2.d) {
        SplashTaskResult(true, true)
    }
}
