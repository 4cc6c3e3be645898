package com.obnomex.feature.player.presentation.control.replay

import android.content.Context

/**
 * Gives the replay controls the context their texts are read from
 * (AndroidReplayControlResourceManager implements it).
 */
interface ReplayControlResourceManager {
    val context: Context
}
