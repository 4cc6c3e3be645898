package app.premium.offer

/**
 * Data to display a dialog.
 */
data class PremiumOffersDialogModel(
    val tag: String? = null,
    val offerCode: String? = null,
    val variantId: String? = null,
    val pspCode: String? = null,
    val title: String? = null,
    val message: String? = null,
    val positiveButtonText: String? = null,
    val negativeButtonText: String? = null
)
