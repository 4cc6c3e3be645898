package fr.m6.m6replay.media

import android.view.View
import android.view.ViewGroup
import app.playback.PlayerViewHolder

/**
 * The views of [MediaPlayerImpl] that its subclasses and side view presenters work on: the whole
 * content, the group the player components' views go in, the group the controls' views go in, and
 * the right and bottom side containers.
 */
interface MediaPlayerViews : PlayerViewHolder {
    val contentView: View
    val rightSideViewGroup: ViewGroup
    val bottomSideViewGroup: ViewGroup
    val playerViewGroup: ViewGroup
    val controlViewGroup: ViewGroup
}
