/*
 * Extends AppManager with an accessor that returns the child state as Ids.
 */
package player.layout

import player.state.Ids

interface StateOwner : AppManager {
    fun getChildState(): Ids
}
