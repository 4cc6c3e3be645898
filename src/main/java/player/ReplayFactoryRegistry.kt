package player

import app.player4.LegacyReplayReporterFactory

/**
 * The replay reporter factories. The list is created on first registration.
 */
class ReplayFactoryRegistry {
    @JvmField
    var factories: ArrayList<LegacyReplayReporterFactory>? = null
}
