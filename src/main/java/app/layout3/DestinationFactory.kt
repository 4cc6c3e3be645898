/*
 * Turns a navigation Destination into a Destination2, given a context and root and embedded flags.
 */
package app.layout3

import android.content.Context
import com.obnomex.component.navigation.domain.Destination

interface DestinationFactory {

    fun createDestination(
        context: Context,
        destination: Destination,
        isRootScreen: Boolean,
        isEmbedded: Boolean
    ): Destination2
}
