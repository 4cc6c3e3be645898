package app.player4

/**
 * The reporter factories for live layout video items, in registration order.
 */
class LiveLayoutReporterCreator {
    val factories = mutableListOf<ReporterFactory>()

    fun register(factory: ReporterFactory) {
        factories.add(factory)
    }
}
