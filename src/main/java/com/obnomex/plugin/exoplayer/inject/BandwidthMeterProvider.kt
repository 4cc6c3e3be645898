package com.obnomex.plugin.exoplayer.inject

import androidx.media3.exoplayer.upstream.BandwidthMeter
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import android.content.Context
import javax.inject.Inject
import javax.inject.Provider

/**
 * Each get() call delegates to DefaultBandwidthMeter.getSingletonInstance with the injected context and returns whatever that yields.
 */
class BandwidthMeterProvider @Inject constructor(private val context: Context) : Provider<BandwidthMeter> {
    override fun get(): BandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(context)
}
