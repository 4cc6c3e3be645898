/*
 * Names how a subtitle selection is made: DEFAULT or FORCED.
 */
package com.obnomex.feature.player.domain.track.subtitle

enum class SubtitleSelectionType {
    DEFAULT,
    FORCED
}
