package com.obnomex.feature.pushnotification.data

import javax.inject.Inject

import pushdomain.GetPushNotificationUseCase
import pushdomain.PushStateManager

/**
 * This compiles only because GetPushNotificationUseCase has no abstract members. The state manager
 * is held but not used in this class.
 */
class GetPushNotificationUseCaseImpl @Inject constructor(
    private val pushStateManager: PushStateManager
):GetPushNotificationUseCase
