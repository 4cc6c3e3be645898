package warning

/**
 * Texts of the warnings shown before or instead of a subscription.
 */
interface SubscribeWarningResourceManager {
    val csaUnavailableTitle: String
    val csaUnavailableMessage: String
    val geolocPackError: String
    val geolocMediaInfoError: String
    val geolocMediaError: String
    val subscriptionsTransferTitle: String
    val subscriptionsTransferMessage: String
    val continueButtonText: String
    val cancelButtonText: String
    val okButtonText: String

    fun getNotSubscribedMessage(offerName: String): String
}
