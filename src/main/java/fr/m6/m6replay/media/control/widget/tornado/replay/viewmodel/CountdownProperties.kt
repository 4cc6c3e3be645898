/*
 * Holds three countdown durations as Long values, with no unit fixed here.
 */
package fr.m6.m6replay.media.control.widget.tornado.replay.viewmodel

data class CountdownProperties(
    val minimumCountdownDuration: Long,
    val beforeCompleteCountdownDuration: Long,
    val afterCompleteCountdownDuration: Long,
)
