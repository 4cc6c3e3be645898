package app.stats

// The normal weight, the full name and the trailing value are accepted but not stored
class Cdn(
    val sequence: Long,
    val priority: Int,
    @Suppress("UNUSED_PARAMETER") normalWeightUnused: Double,
    var weight: Int,
    val lastUsedMillis: Long,
    val name: String,
    @Suppress("UNUSED_PARAMETER") fullName: String,
    val active: Boolean,
    @Suppress("UNUSED_PARAMETER") maybeLastUsed: Long
)
