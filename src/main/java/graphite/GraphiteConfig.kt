package graphite

/**
 * Data class: equality and copy() cover all three fields.
 */
data class GraphiteConfig(
    val secretKey: String,
    val baseNode: String,
    val baseUrl: String
)
