/*
 * Contract for a player plugin that rewrites stream URIs, attaches to a SimpleExoPlayer, reports
 * ad playback, and can start or reset.
 */
package fr.m6.m6replay.media.player.plugin.dai

import android.net.Uri

import com.google.android.exoplayer2.SimpleExoPlayer

import fr.m6.m6replay.media.player.Player2

interface ExoPlayerDaiPlugin : Player2.PlayerPlugin {
    fun getUri(uri: Uri): Uri
    fun setPlayer(player: SimpleExoPlayer)

    /**
     * True while a stitched ad plays.
     */
    val isAdPlaying: Boolean

    fun start()

    fun reset()
}
