/*
 * Supplies the injected Android Context to the ReplayControlResourceManager contract by overriding
 * its context property.
 */
package com.obnomex.feature.player.presentation.control.replay

import android.content.Context

import com.obnomex.feature.player.presentation.control.replay.ReplayControlResourceManager

import javax.inject.Inject

class AndroidReplayControlResourceManager @Inject constructor(override val context: Context) : ReplayControlResourceManager
