/*
 * Enumerates the two anchor positions, HIDDEN and EXPANDED, for bottom animated content.
 */
package com.obnomex.feature.player.presentation.mobile.expandedplayercontrol.compose

enum class BottomAnimatedContentAnchor {
    HIDDEN,
    EXPANDED,
}
