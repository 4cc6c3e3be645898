/*
 * Lists the two kinds of program content: audio and video.
 */
package fr.m6.m6replay.plugin.gemius.sdk.api

enum class ProgramType {
    AUDIO,
    VIDEO
}
