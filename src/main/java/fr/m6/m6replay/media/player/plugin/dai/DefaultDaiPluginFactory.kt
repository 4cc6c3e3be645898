package fr.m6.m6replay.media.player.plugin.dai

import javax.inject.Inject
import dai.DaiPluginFactory

class DefaultDaiPluginFactory @Inject constructor() : DaiPluginFactory {
    /**
     * prepare() has no work to do here; calling it has no effect.
     */
    override fun prepare() {
    }
}
