/*
 * Fills a touch ad control view with its title and info texts and wires its play/pause button to
 * toggle the given player. It also applies window-inset margins to the play/pause and up buttons,
 * then keeps the view as the current AdPlayingControl.
 */
package com.obnomex.feature.player.presentation.control.ad

import android.view.View

import com.obnomex.tornado.mobile.player.control.TouchAdPlayingControlView

import fr.m6.m6replay.media.player.Player2
import app.util4.togglePlayPause


import javax.inject.Inject

import adcontrol.AdPlayingControl
import app.view.applyWindowInsetsMargins

class AdPlayingControlViewHandler @Inject constructor() {

    /**
     * Null until bindControls runs, and set only after all of the view's wiring is done.
     */
    var adPlayingControl: AdPlayingControl? = null

    fun bindControls(controlView: TouchAdPlayingControlView, player: Player2<*>, title: String, infoTitle: String, infoSubtitle: String, isPaused: Boolean) {
        // The button is only ever hidden here. When playback is paused, its visibility is left as
        // it was rather than set to visible.
        if (!isPaused) {
            controlView.setPlayPauseButtonVisibility(View.GONE)
        }
        controlView.setTitleText(title)
        controlView.setInfoTitleText(infoTitle)
        controlView.setInfoSubtitleText(infoSubtitle)
        applyWindowInsetsMargins(controlView, listOfNotNull(controlView.playPauseButton, controlView.upButton), true)
        controlView.setPlayPauseOnClickListener { player.togglePlayPause() }

        this.adPlayingControl = controlView
    }
}
