package com.obnomex.feature.splash.domain.usecase.tasks

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.rx3.rxSingle
import io.reactivex.rxjava3.core.Single
import config.Config
import fr.m6.m6replay.push.domain.repository.PushNotificationPreferencesRepository
import com.obnomex.feature.pushnotification.domain.PushStateManager
import com.obnomex.utils.core.ColdStartCountSupplier
import app.timing.ClockRepository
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
    override fun execute(): Single<SplashTaskResult> = rxSingle(EmptyCoroutineContext) {
        SplashTaskResult(true, true)
    }
}
