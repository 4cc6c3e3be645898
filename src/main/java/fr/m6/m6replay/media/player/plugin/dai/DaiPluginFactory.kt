package fr.m6.m6replay.media.player.plugin.dai

interface DaiPluginFactory {

    /**
     * Creates a plugin that rewrites stream URIs and is bound to a SimpleExoPlayer, or null when
     * there is none.
     */
    fun createPlugin(): ExoPlayerDaiPlugin?
}
