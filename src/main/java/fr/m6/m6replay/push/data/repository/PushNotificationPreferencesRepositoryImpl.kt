/*
 * Stores push preferences in the private "push_notifications" shared preferences file and mirrors
 * the enabled flag into AppSettings. updatePreferences writes both places, while isPushEnabled
 * reads only AppSettings. The permission request time is a plain synchronous write and read of a
 * long in the same file.
 */
package fr.m6.m6replay.push.data.repository

import android.content.Context
import app.ui2.AppSettings
import fr.m6.m6replay.push.domain.repository.PushNotificationPreferencesRepository
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class PushNotificationPreferencesRepositoryImpl @Inject constructor(
    private val context: Context
) : PushNotificationPreferencesRepository {

    override fun updatePreferences(enabled: Boolean): Completable {
        // Deferred: nothing is written until the Completable is subscribed, and each subscription
        // repeats both writes.
        return Completable.fromAction {
            context.getSharedPreferences("push_notifications", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("enabled", enabled)
                .apply()
            // The app's push setting, which its listener hands to the push solution.
            AppSettings.setPushNotificationEnabled(context, enabled)
        }
    }

    override fun isPushEnabled(): Single<Boolean> {
        // The app's push setting, which updatePreferences writes and the push solution follows.
        return Single.fromCallable { AppSettings.isPushNotificationEnabled(context) }
    }

    override fun saveLastPermissionRequestTime(timeMillis: Long) {
        context.getSharedPreferences("push_notifications", Context.MODE_PRIVATE)
            .edit()
            .putLong("lastPermissionRequestTime", timeMillis)
            .apply()
    }

    /**
     * Returns 0 when no request time has been saved yet.
     */
    override fun getLastPermissionRequestTime(): Long =
        context.getSharedPreferences("push_notifications", Context.MODE_PRIVATE)
            .getLong("lastPermissionRequestTime", 0L)
}
