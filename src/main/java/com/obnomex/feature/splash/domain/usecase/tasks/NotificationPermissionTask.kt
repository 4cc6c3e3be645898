package com.obnomex.feature.splash.domain.usecase.tasks

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.rx3.rxSingle
import io.reactivex.rxjava3.core.Single
import config.Config
import fr.m6.m6replay.feature.rating.domain.usecase.CanShowAppRatingUseCase
import fr.m6.m6replay.push.domain.repository.PushNotificationPreferencesRepository
import com.obnomex.feature.pushnotification.domain.PushNotificationPermissionFlow
import com.obnomex.feature.pushnotification.domain.PushStateManager
import app.ui2.Indexed as ColdStartCountSupplier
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
    val permissionFlow: PushNotificationPermissionFlow,
) : SplashTask {

    /**
     * Asks for the permission, when it is not granted, by the app rating's ask rule with its own keys
     * (notificationPermissionFrequency, 0 or absent turns asking off; notificationPermissionFreezeInterval).
     * The result is always SplashTaskResult(true, true), so this task never stops its children from running.
     */
    override fun execute(): Single<SplashTaskResult> = rxSingle(EmptyCoroutineContext) {
        if (!pushStateManager.isPushNotificationPermissionGranted() && CanShowAppRatingUseCase.canAsk(
                config.getLongOr(0L, "notificationPermissionFrequency").coerceAtLeast(0L), coldStartCountSupplier.index,
                config.getLongOr(0L, "notificationPermissionFreezeInterval"), preferencesRepository.getLastPermissionRequestTime(),
                clockRepository.currentTimeMillis())) {
            permissionFlow.launch(false)
        }
        SplashTaskResult(true, true)
    }
}
