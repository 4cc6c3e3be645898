/*
 * Supplies the title, subtitle, price and description strings for the offer at a given index.
 */
package app.premium.offer

interface OfferLabelProvider
{
    fun getOfferTitle(index: Int): String
    fun getOfferSubtitle(index: Int): String
    fun getOfferPrice(index: Int): String
    fun getOfferDescription(index: Int): String
}
