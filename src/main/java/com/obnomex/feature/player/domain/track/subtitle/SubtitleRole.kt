/*
 * Lists the role a subtitle track can have: none, or caption.
 */
package com.obnomex.feature.player.domain.track.subtitle

enum class SubtitleRole {
    NONE,
    CAPTION
}
