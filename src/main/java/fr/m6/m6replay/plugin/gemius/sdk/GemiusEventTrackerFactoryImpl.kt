/*
 * Creates Gemius player event trackers for a pair of optional categories, binding each new tracker
 * to the stored context and to the identifier taken from the event configuration.
 */
package fr.m6.m6replay.plugin.gemius.sdk

import android.content.Context
import gemius.GemiusEventConfig
import fr.m6.m6replay.plugin.gemius.sdk.api.player.GemiusEventTracker
import tracker.GemiusEventTrackerFactory

class GemiusEventTrackerFactoryImpl(
    val context: Context,
    val gemiusConfig: GemiusEventConfig,
) : GemiusEventTrackerFactory {

    override fun createEventTracker(firstCategory: String?, secondCategory: String?): GemiusEventTracker {
        return gemiustracker.GemiusEventTrackerImpl(
            context,
            firstCategory,
            secondCategory,
            gemiusConfig.identifier
        )
    }
}
