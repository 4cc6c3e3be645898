/*
 * Declares two display-mode override values, NONE and FULLSCREEN, plus an empty companion object.
 */
package com.obnomex.component.layout.presentation

enum class DisplayModeOverride {
    NONE, FULLSCREEN;

    companion object
}
