/*
 * Gives a dialog's tag, an optional title, an optional negative label and a message for each offer
 * code.
 */
package app.premium.offer

interface PremiumDialogStrings
{
    val tag: String
    val title: String?
    val negativeButtonText: String?

    fun getOfferMessage(offerCode: String): String?
}
