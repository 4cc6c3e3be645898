package ui.media.control

import fr.m6.m6replay.media.control.Control

/**
 * The control shown while a cast session plays: the cast item's queue item
 * (ad.playback.ConsentAdPresenter) shows it.
 */
interface CastControl : Control
