package offer

/**
 * Texts of the premium offers screen's warning dialogs (the offer strategies) and of its error
 * page. Implemented by DefaultPremiumOffersSubscribeWarningResourceProvider.
 */
interface PremiumOffersSubscribeWarningResourceProvider {
    val geolocPackMessage: String
    val mediaTitle: String
    val mediaMessage: String
    val csaTitle: String
    val csaMessage: String
    val transferTitle: String
    val transferMessage: String
    val positiveButtonLabel: String
    val positiveButtonText: String
    val negativeButtonText: String
    fun formatTitle(offerName: String): String
    fun title(): String
    fun message(): String
    fun errorMessage(): String
    fun errorAction(): String
}
