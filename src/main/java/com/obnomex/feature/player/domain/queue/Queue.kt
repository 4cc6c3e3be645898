/*
 * Queue contract holding the Status enum of four playback states.
 */
package com.obnomex.feature.player.domain.queue

interface Queue {

    enum class Status {
        STOPPED,
        PAUSED,
        PLAYING,
        COMPLETED
    }
}
