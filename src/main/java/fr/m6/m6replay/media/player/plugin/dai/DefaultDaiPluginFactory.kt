package fr.m6.m6replay.media.player.plugin.dai

import javax.inject.Inject

class DefaultDaiPluginFactory @Inject constructor() : DaiPluginFactory {
    /**
     * prepare() has no work to do here; calling it has no effect.
     */
    fun prepare() {
    }

    /**
     * The app plays no stream with server-side ad insertion: there is no plugin to add.
     */
    override fun createPlugin(): ExoPlayerDaiPlugin? = null
}
