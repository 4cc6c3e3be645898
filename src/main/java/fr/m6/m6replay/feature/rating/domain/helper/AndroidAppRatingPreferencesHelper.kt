package fr.m6.m6replay.feature.rating.domain.helper

import android.content.Context
import android.preference.PreferenceManager
import androidx.core.content.edit
import app.resources4.StringResources
import javax.inject.Inject

/**
 * Android implementation of [AppRatingPreferencesHelper].
 * It stores the last request timestamp in the default sharedPreferences
 * @param context context used to access the default sharedPreferences
 */
class AndroidAppRatingPreferencesHelper @Inject constructor(val context: Context) :
    AppRatingPreferencesHelper {

    override fun getLastRequestTimestamp(): Long =
        PreferenceManager.getDefaultSharedPreferences(context).run {
            // Returns 0 when no timestamp has been stored yet, so a first run reads as if no
            // request was ever made.
            getLong(context.getString(StringResources.app_rating_last_request_timestamp_key), 0L)
        }

    override fun setLastRequestTimestamp(timestamp: Long) {
        // edit {} applies asynchronously by default; the in-memory preferences update at once, so
        // a following getLastRequestTimestamp sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit {
            putLong(context.getString(StringResources.app_rating_last_request_timestamp_key), timestamp)
        }
    }
}
