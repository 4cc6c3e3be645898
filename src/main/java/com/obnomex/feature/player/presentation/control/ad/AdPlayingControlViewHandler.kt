package com.obnomex.feature.player.presentation.control.ad

import android.view.View

import com.obnomex.feature.player.mobile.presentation.control.ad.TouchAdPlayingControlView

import player.Player


import javax.inject.Inject

import adcontrol.AdPlayingControl
import app.view.applyWindowInsetsMargins

class AdPlayingControlViewHandler @Inject constructor() {

    /**
     * Null until bindControls runs, then holds the most recently bound view.
     */
    var adPlayingControl: AdPlayingControl? = null

    fun bindControls(controlView: TouchAdPlayingControlView, player: Player, title: String, infoTitle: String, infoSubtitle: String, isPaused: Boolean) {
        // When playback is not paused the play/pause button is set to GONE; when paused, its
        // visibility is not changed here.
        if (!isPaused) {
            controlView.setPlayPauseButtonVisibility(View.GONE)
        }
        controlView.setTitleText(title)
        controlView.setInfoTitleText(infoTitle)
        controlView.setInfoSubtitleText(infoSubtitle)
        applyWindowInsetsMargins(controlView, listOf(controlView.playPauseButton, controlView.upButton), true)
        controlView.setPlayPauseOnClickListener { player.togglePlayPause() }

        this.adPlayingControl = controlView
    }
}
