/*
 * Describes one offer card in which only the three codes, subTitle, actionEnabled and
 * offerFeatures are non-null, while the image, texts and pricing strings are optional.
 */
package premium.offers

import com.obnomex.component.layout.model.Image

data class OfferCardContentItem(
    val offerCode: String,
    val variantId: String,
    val pspCode: String,
    val title: String?,
    val subTitle: String,
    val image: Image?,
    val additionalInfo: String?,
    val actionText: String?,
    val actionEnabled: Boolean,
    val offerFeatures: List<String>,
    val duration: String?,
    val freeTrial: String?,
    val price: String?,
    val periodicity: String?
)
