package fr.m6.m6replay.media

import android.view.ViewGroup
import app.playback.PlayerViewHolder

/**
 * The views of [MediaPlayerImpl] that its subclasses fill: the group the player components' views
 * go in and the group the controls' views go in.
 */
interface MediaPlayerViews : PlayerViewHolder {
    val playerViewGroup: ViewGroup
    val controlViewGroup: ViewGroup
}
