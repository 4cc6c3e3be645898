/*
 * Deployment environments, each with an ordering level, plus a case-insensitive parse that falls
 * back to PROD.
 */
package telemetry

internal enum class Environment(private val level: Int) {
    DEV(2),
    QA(4),
    PROD(7),
    SILENT(Int.MAX_VALUE);

    companion object {
        fun parse(value: String): Environment {
            // "QA" lowercases to "qa" and gives QA; unknown text such as "staging" gives PROD.
            return when (value.lowercase()) {
                "dev" -> DEV
                "qa" -> QA
                "prod" -> PROD
                "silent" -> SILENT
                else -> PROD
            }
        }
    }
}
