/*
 * Stores the push notification switch and the last push request time in the app's default
 * SharedPreferences file. Each method reopens that file by name, resolves its key from string
 * resources, and reads or writes a single entry, so these values are shared with anything else
 * that uses the same keys.
 */
package com.obnomex.feature.pushnotification.data

import android.content.Context
import androidx.preference.PreferenceManager
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.push.domain.repository.PushNotificationPreferencesRepository
import javax.inject.Inject

class PushNotificationPreferencesRepositoryImpl @Inject constructor(private val context: Context) : PushNotificationPreferencesRepository {

    /**
     * When the key is absent, the fallback comes from a boolean resource, so the first-launch
     * state is set in resources rather than in code.
     */
    override fun isPushNotificationEnabled(): Boolean =
        context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
            .getBoolean(
                context.getString(R.string.settings_parameters_push_notification_key),
                context.resources.getBoolean(R.bool.settings_parameters_push_notification_default)
            )

    /**
     * Returns 0L when no request time has been stored yet.
     */
    override fun getPushNotificationRequestTime(): Long =
        context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
            .getLong(context.getString(R.string.settings_parameters_push_notification_request_key), 0L)

    /**
     * apply() updates memory at once and writes to disk asynchronously, so a read made immediately
     * afterwards already sees the new value.
     */
    override fun setPushNotificationRequestTime(requestTime: Long) =
        context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE).edit()
            .putLong(context.getString(R.string.settings_parameters_push_notification_request_key), requestTime)
            .apply()

    override fun setPushNotificationEnabled(isEnabled: Boolean) {
        context.getSharedPreferences(
            PreferenceManager.getDefaultSharedPreferencesName(context),
            Context.MODE_PRIVATE
        ).edit()
            .putBoolean(context.getString(R.string.settings_parameters_push_notification_key), isEnabled)
            .apply()
    }
}
