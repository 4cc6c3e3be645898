package paywall

/**
 * All texts may be null; only subIxvirix has a default, so the others must be passed.
 */
data class PayWallModel(
    val claimTitle: String?,
    val claimSubtitle: String?,
    val ixvirix: String?,
    val subIxvirix: String? = null,
    val actionText: String?,
    val canRetrieve: Boolean
)
