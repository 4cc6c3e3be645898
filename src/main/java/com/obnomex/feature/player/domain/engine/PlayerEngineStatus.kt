package com.obnomex.feature.player.domain.engine

/**
 * The status of the playback engine, as passed to the player's status listeners.
 */
enum class PlayerEngineStatus {
    IDLE,
    STOPPED,
    PREPARING,
    PREPARED,
    READY,
    BUFFERING,
    BUFFERING_START,
    BUFFERING_END,
    SEEK,
    SEEK_START,
    SEEK_END,
    PLAYING,
    LIVE_PLAYING,
    PAUSED,
    COMPLETED,
    ENDED,
    CLOSED,
    ERROR,
}
