package com.obnomex.feature.player.data.track.preferences.local.repository

import android.content.Context
import android.content.SharedPreferences
import hu.welnovik.android.rtlmost.R
import com.obnomex.feature.player.domain.config.PlayerConfig
import com.obnomex.feature.player.domain.track.preferences.local.repository.LocalTrackPreferencesRepository
import javax.inject.Inject

class LocalTrackPreferencesRepositoryImpl @Inject constructor(
    private val context: Context,
    private val config: PlayerConfig,
) : LocalTrackPreferencesRepository {

    /**
     * The file name comes from a string resource and is looked up on every call, so changing that
     * resource's value makes previously saved preferences unreachable.
     */
    private fun getPreferences(): SharedPreferences {
        return context.getSharedPreferences(context.getString(R.string.preferred_language_file_key), Context.MODE_PRIVATE)
    }

}
