package player

import app.player4.ReporterFactory

/**
 * The reporter factories for replay layout video items, in registration order.
 */
class ReporterRegistry {
    val factories = mutableListOf<ReporterFactory>()

    fun register(factory: ReporterFactory) {
        factories.add(factory)
    }
}
