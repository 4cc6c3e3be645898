package player

import app.player4.LegacyLiveReporterFactory

/**
 * The live reporter factories. The list is created on first registration.
 */
class LiveFactoryRegistry {
    @JvmField
    var factories: ArrayList<LegacyLiveReporterFactory>? = null
}
