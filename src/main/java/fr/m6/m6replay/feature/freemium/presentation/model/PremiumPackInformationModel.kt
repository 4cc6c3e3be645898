/*
 * Immutable models for the premium pack information page, nested by what they describe: the page
 * holds offer items and footer blocks, and each offer item holds its subscription methods.
 * Nullable strings mark parts that can be absent, and any list can be empty.
 */
package fr.m6.m6replay.feature.freemium.presentation.model

import fr.m6.m6replay.model.Theme
import com.obnomex.feature.premium.domain.operator.OperatorsChannels
import fr.m6.m6replay.feature.sso.data.model.Operator

/**
 * What the pack information page shows: a header, one content item per offer and the footer blocks.
 */
data class PremiumPackInformationModel(
    val theme: Theme?,
    val headerPackLogoPath: String?,
    val headerTitle: String,
    val headerImageKey: String?,
    val items: List<ContentItem>,
    val footerBlockList: List<FooterBlock>
) {
    /**
     * One offer: its texts and logos, and the ways to subscribe to it.
     */
    data class ContentItem(
        val offerCode: String,
        val hint: String?,
        val title: String,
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
         * One way to subscribe to the enclosing offer, identified by variantId with pspCode, with
         * its button texts, an optional price and an enabled flag.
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
     * Sealed, so a when over the footer blocks can cover every kind without an else branch.
     */
    sealed class FooterBlock {
        data class Text(val text: String, val link: String?) : FooterBlock()

        data class Sso(val message: String, val operators: List<Operator>) : FooterBlock()

        data class MosaicImage(val imageList: List<String>) : FooterBlock()

        /**
         * Holds no data, so it is a single object instance.
         */
        object MosaicGradient : FooterBlock()

        data class Operators(val operatorsChannels: OperatorsChannels) : FooterBlock()

        data class Claim(val title: String, val description: String?) : FooterBlock()
    }
}
