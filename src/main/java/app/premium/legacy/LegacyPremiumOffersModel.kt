/*
 * Holds immutable data for the legacy premium offers screen: an optional theme and header, plus an
 * ordered list of footer blocks. Every block is one subtype of the sealed OfferContent, so code
 * that renders the list can branch over the subtypes with an exhaustive when. ContentItem carries
 * one offer's texts and logos, and its SubscriptionMethod entries tie a variantId to a pspCode
 * along with button texts and an enabled flag.
 */
package app.premium.legacy

import fr.m6.m6replay.feature.fields.domain.model.FormItem
import com.obnomex.feature.premium.domain.offer.model.Offer.Extra.Theme
import fr.m6.m6replay.feature.premium.presentation.offer.model.ShowtimeModel
import fr.m6.m6replay.feature.premium.presentation.offer.model.SidePictureModel
import fr.m6.m6replay.feature.sso.data.model.Operator
import com.obnomex.feature.premium.domain.operator.OperatorsChannels

data class LegacyPremiumOffersModel(
    val theme: Theme?,
    val header: Header?,
    val footerBlockList: List<OfferContent>
) {
    /**
     * Only the title is required, while the logo path and the image key may each be absent.
     */
    data class Header(
        val headerPackLogoPath: String?,
        val headerTitle: String,
        val headerImageKey: String?
    )

    /**
     * Its theme is separate from the screen-level theme on the outer model, so each offer can
     * carry its own value or null.
     */
    data class ContentItem(
        val offerCode: String,
        val hint: String?,
        val title: String?,
        val logoPath: String?,
        val items: List<String>,
        val longEngagement: String?,
        val availabilitiesLogoPath: List<String>,
        val premiumLogoPath: String?,
        val notPurchasableReason: String?,
        val subscriptionMethods: List<SubscriptionMethod>,
        val theme: Theme?
    ) {
        /**
         * The enabled flag is kept next to the text and price, so a method can be listed without
         * being selectable.
         */
        data class SubscriptionMethod(
            val variantId: String,
            val pspCode: String,
            val subscribeText: String,
            val subscribePrice: String?,
            val enabled: Boolean,
            val smallEngagement: String?,
            val accountButtonText: String?
        )
    }

    /**
     * Because the class is sealed, all block kinds live in this file, and adding one makes every
     * exhaustive when over OfferContent fail to compile until it handles the new kind.
     */
    sealed class OfferContent {
        data class LegacyOfferContent(
            val content: ContentItem
        ) : OfferContent()

        /**
         * Unlike SubscriptionMethod, this block allows a null pspCode alongside its offer code and
         * variant id.
         */
        data class Showtime(
            val model: ShowtimeModel,
            val offerCode: String,
            val variantId: String,
            val pspCode: String?
        ) : OfferContent()

        data class Sso(
            val message: String,
            val operators: List<Operator>
        ) : OfferContent()

        data class Claim(
            val title: String,
            val description: String?
        ) : OfferContent()

        data class SidePicture(
            val model: SidePictureModel
        ) : OfferContent()

        data class Operators(
            val operatorsChannels: OperatorsChannels
        ) : OfferContent()

        data class ProfileFields(
            val fields: List<FormItem>
        ) : OfferContent()

        data class MosaicImage(
            val imageList: List<String>
        ) : OfferContent()

        /**
         * The link is optional, so a text block can appear without any target.
         */
        data class Text(
            val text: String,
            val link: String?
        ) : OfferContent()
    }
}
