package debuginfo

/** The identifiers that the debug menu shows, read once when the menu opens. */
data class DebugInfo(
    val userId: String?,
    val advertisingId: String?,
    val installationId: String,
    val profileMoverUserId: String?,
    val countryCode: String?,
    val deviceName: String,
)
