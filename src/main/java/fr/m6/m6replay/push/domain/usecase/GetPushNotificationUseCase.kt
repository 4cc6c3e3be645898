package fr.m6.m6replay.push.domain.usecase

import fr.m6.m6replay.push.domain.repository.PushNotificationPreferencesRepository
import javax.inject.Inject

/**
 * This usecase allow to get we need to get push notifications updates
 */
class GetPushNotificationUseCase @Inject constructor(
    private val repository: PushNotificationPreferencesRepository
)
