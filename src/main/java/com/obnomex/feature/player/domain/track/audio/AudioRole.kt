/*
 * Lists the role an audio track can have: none, or audio description.
 */
package com.obnomex.feature.player.domain.track.audio

enum class AudioRole {
    NONE,
    AUDIO_DESCRIPTION
}
