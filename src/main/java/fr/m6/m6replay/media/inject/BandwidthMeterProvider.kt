/*
 * Provides ExoPlayer's process-wide DefaultBandwidthMeter, so every injection of the meter
 * receives the same shared instance built from the given context.
 */
package fr.m6.m6replay.media.inject

import android.content.Context
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import javax.inject.Inject
import javax.inject.Provider

class BandwidthMeterProvider @Inject constructor(private val context: Context) : Provider<DefaultBandwidthMeter> {
    override fun get(): DefaultBandwidthMeter {
        return DefaultBandwidthMeter.getSingletonInstance(context)
    }
}
