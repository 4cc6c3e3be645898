package fr.m6.m6replay.media.player.plugin.sub

/**
 * There are only two roles; CAPTION maps to the caption role flag in ExoPlayerSubtitlesPlugin.
 */
enum class SubtitlesRole {
    NONE, CAPTION
}
