/*
 * Lists the six player events as enum constants: play, pause, close, buffer, seek and complete.
 */
package com.obnomex.plugin.gemius.sdk.api.player

enum class PlayerEventType {
    PLAY, PAUSE, CLOSE, BUFFER, SEEK, COMPLETE
}
