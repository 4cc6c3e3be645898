/*
 * Implements UpdatePushNotificationUseCase around an injected PushStateManager and declares no
 * members of its own.
 */
package com.obnomex.feature.pushnotification.data

import com.obnomex.feature.pushnotification.domain.PushStateManager
import fr.m6.m6replay.push.domain.usecase.UpdatePushNotificationUseCase
import javax.inject.Inject

class UpdatePushNotificationUseCaseImpl @Inject constructor(
    private val pushStateManager: PushStateManager
) : UpdatePushNotificationUseCase
