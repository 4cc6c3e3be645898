/*
 * Implements GetPushNotificationUseCase on top of an injected PushStateManager, declaring no
 * members of its own.
 */
package com.obnomex.feature.pushnotification.data

import javax.inject.Inject

import fr.m6.m6replay.push.domain.usecase.GetPushNotificationUseCase
import com.obnomex.feature.pushnotification.domain.PushStateManager

class GetPushNotificationUseCaseImpl @Inject constructor(
    private val pushStateManager: PushStateManager
):GetPushNotificationUseCase
