package fr.m6.m6replay.media.control.widget

import endscreen.EndControl

/** Told of clicks on an end control's player anchor and poster. */
interface ClicksListener {
    fun onPlayerAnchorClick(endControl: EndControl)
    fun onMainImageClick()
}
