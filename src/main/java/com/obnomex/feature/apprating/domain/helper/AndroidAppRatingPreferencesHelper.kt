/*
 * Writes the last app-rating request time to the default shared preferences. The preference key
 * comes from a string resource, so any reader of this value must use the same resource key.
 */
package com.obnomex.feature.apprating.domain.helper

import android.content.Context
import android.preference.PreferenceManager
import androidx.core.content.edit
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject

class AndroidAppRatingPreferencesHelper @Inject constructor(
    private val context: Context
) : AppRatingPreferencesHelper {

    /**
     * Save the last request timestamp.
     */
    override fun saveLastRequestTimestamp(timestamp: Long) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // The core-ktx edit block applies the change when the block ends, with apply() by default,
        // so the write to disk is asynchronous.
        sharedPreferences.edit {
            putLong(context.getString(R.string.app_rating_last_request_timestamp_key), timestamp)
        }
    }
}
