package com.obnomex.component.navigation.presentation

import android.content.Context
import com.obnomex.component.navigation.domain.Destination

/**
 * Turns a navigation Destination into how the platform shows it (see DestinationResult).
 * isRoot: the destination is the first screen of its container (no back button, not modal).
 * isEmbedded: the screen is shown inside another one and hides its own toolbar.
 */
interface AndroidDestinationFactory {
    fun createResult(
        context: Context,
        destination: Destination,
        isRoot: Boolean,
        isEmbedded: Boolean
    ): DestinationResult
}
