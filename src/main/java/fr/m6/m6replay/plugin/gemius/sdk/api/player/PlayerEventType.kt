/*
 * Lists the player event kinds as a fixed set of enum constants.
 */
package fr.m6.m6replay.plugin.gemius.sdk.api.player

enum class PlayerEventType {
    PLAY,
    PAUSE,
    STOP,
    CLOSE,
    BUFFER,
    BREAK,
    SEEK,
    COMPLETE,
    SKIP,
    NEXT,
    PREV,
    CHANGE_VOL,
    CHANGE_QUAL,
    CHANGE_RES
}
