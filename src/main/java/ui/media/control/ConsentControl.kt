package ui.media.control

import fr.m6.m6replay.media.control.Control

/**
 * The control that a consent ad (ad.playback.ConsentAdPresenter) shows on the player.
 */
interface ConsentControl : Control
