package com.obnomex.tornado.compose.theme.designsystem.molecule

/**
 * Holds only nested enums; the outer class itself keeps no state.
 */
class CallToActionStyle {

    /**
     * Orientation of the call to action.
     */
    enum class Orientation {
        Vertical,
        Horizontal
    }

    /**
     * Part of the call to action that shows the ripple.
     */
    enum class RippleOn {
        All,
        Icon,
        Text,
        None
    }
}
