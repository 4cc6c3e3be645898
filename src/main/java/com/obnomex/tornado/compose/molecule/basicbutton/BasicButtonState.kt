package com.obnomex.tornado.compose.molecule.basicbutton

/**
 * Define the possibles states of a basic button component
 */
enum class BasicButtonState {
    /**
     * Enabled
     */
    Enabled,

    /**
     * Disabled
     */
    Disabled,

    /**
     * Focused
     */
    Focused,

    /**
     * Selected
     */
    Selected
}
