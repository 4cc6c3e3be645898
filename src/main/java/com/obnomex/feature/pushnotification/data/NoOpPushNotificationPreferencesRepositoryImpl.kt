package com.obnomex.feature.pushnotification.data

import javax.inject.Inject

import fr.m6.m6replay.push.domain.repository.PushNotificationPreferencesRepository

/**
 * Reads are constant: always false and 0. Writes are dropped, so a stored value never changes.
 */
class NoOpPushNotificationPreferencesRepositoryImpl @Inject constructor(): PushNotificationPreferencesRepository {

    override val isNotificationsEnabled: Boolean = false

    override val lastUpdateTime: Long  = 0L

    override fun setLastUpdateTime(timestamp: Long){}

    override fun setNotificationsEnabled(enabled: Boolean){}
}
