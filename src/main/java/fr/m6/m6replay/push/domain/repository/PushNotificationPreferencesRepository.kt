package fr.m6.m6replay.push.domain.repository

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Whether the user wants push notifications, as saved on the device.
 */
interface PushNotificationPreferencesRepository {
    fun updatePreferences(enabled: Boolean): Completable

    fun isPushEnabled(): Single<Boolean>

    /** Keeps when the app last asked the user for the push permission. */
    fun saveLastPermissionRequestTime(timeMillis: Long)

    /** When the app last asked the user for the push permission, 0 when it never did. */
    fun getLastPermissionRequestTime(): Long
}
