package com.obnomex.plugin.exoplayer.inject

import android.content.Context
import javax.inject.Inject
import javax.inject.Provider
import p6.g_2
import p6.n_2

/**
 * Each get() call delegates to n_2.g with the injected context and returns whatever that yields.
 */
class BandwidthMeterProvider @Inject constructor(private val context: Context) : Provider<g_2> {
    override fun get(): g_2 = n_2.g(context)
}
