package com.obnomex.plugin.tealium.inject

import android.content.Context
import tealium.TealiumConfig
import javax.inject.Inject
import config.Config

/**
 * A tealium config implementation.
 */
class TealiumConfigImpl @Inject constructor(
    private val config: Config,
    private val context: Context
) : TealiumConfig
