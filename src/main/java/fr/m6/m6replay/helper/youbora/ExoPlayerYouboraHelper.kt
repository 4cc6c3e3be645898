/*
 * Binds the V5 Youbora helper to ExoPlayer by supplying a PluginExoplayer2 built from the options
 * map. The context, media and live unit pass unchanged to the base class.
 */
package fr.m6.m6replay.helper.youbora

import android.content.Context

import com.npaw.youbora.plugins.PluginGeneric
import com.npaw.youbora.plugins.exoplayer2.PluginExoplayer2

import fr.m6.m6replay.model.replay.MediaUnit
import fr.m6.m6replay.model.replay.PlayableLiveUnit

class ExoPlayerYouboraHelper(
    context: Context,
    media: MediaUnit?,
    liveUnit: PlayableLiveUnit?
) : AbstractV5YouboraHelper<PluginGeneric, Any>(
    context, media, liveUnit
) {
    override fun createPlugin(optionsMap: Map<String, Any>): PluginGeneric {
        return PluginExoplayer2(optionsMap)
    }
}
