/*
 * Audio track roles the player distinguishes: plain audio or audio description.
 */
package fr.m6.m6replay.media.player.plugin.audio

enum class AudioRole {
    NONE, AUDIO_DESCRIPTION
}
