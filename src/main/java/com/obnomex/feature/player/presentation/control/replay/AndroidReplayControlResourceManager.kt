package com.obnomex.feature.player.presentation.control.replay

import android.content.Context

import io.ConfigLoader

import javax.inject.Inject

/**
 * Wraps the injected Android Context as a ConfigLoader.
 */
class AndroidReplayControlResourceManager @Inject constructor(val context: Context) : ConfigLoader
