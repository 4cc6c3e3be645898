/*
 * Parcelable model of a premium offer in its variant form: the offer names its features,
 * publication window, purchase variants, linked products, image and Extra display data. Each
 * Variant ties one store code to the payment providers (Psp) that sell it there, with its
 * recurrence and optional price, period and currency. name falls back to title and
 * publicationDateStart to 0 when not given, while publicationDateEnd has no default and must be
 * passed, even as null. Parcelize writes every constructor property, nested types included, so the
 * whole offer can travel in a Bundle.
 */
package fr.m6.m6replay.feature.premium.data.offer.model

import android.os.Parcelable
import com.obnomex.component.layout.model.Image
import com.obnomex.feature.premium.domain.operator.OperatorsChannels
import fr.m6.m6replay.feature.premium.data.freemium.model.Product
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * A premium offer as OfferJsonAdapter and its nested adapters read it. label and extra are not in
 * the offer's JSON and keep their defaults there.
 */
@Parcelize
data class Offer(
    val code: String,
    val label: String? = null,
    val title: String,
    val name: String = title,
    val features: List<Feature>,
    val publicationDateStart: Long = 0L,
    val publicationDateEnd: Long?,
    val variants: List<Variant> = emptyList(),
    val products: List<Product> = emptyList(),
    val image: Image? = null,
    val extra: Extra? = null
) : Parcelable {

    /**
     * One feature of the offer, carried only as its title text.
     */
    @Parcelize
    data class Feature(val title: String) : Parcelable

    /**
     * One way to buy the offer in one store: storeCode picks the store and psps lists the payment
     * providers there; accessPeriod, recurringPrice and currency stay null unless given, and
     * isRecurring says whether the price repeats.
     */
    @Parcelize
    data class Variant(
        val id: String,
        val storeCode: String,
        val psps: List<Psp>,
        val isRecurring: Boolean,
        val accessPeriod: String? = null,
        val recurringPrice: BigDecimal? = null,
        val currency: String? = null
    ) : Parcelable {

        /**
         * A payment provider of a variant; productId may be null, and appMinVersion and type fall
         * back to 0 and null when left out.
         */
        @Parcelize
        data class Psp(
            val code: String,
            val productId: String?,
            val appMinVersion: Long = 0L,
            val type: String? = null
        ) : Parcelable
    }

    /**
     * Optional display texts, images and theme of the offer; only geolocAreas has a non-null
     * default, an empty list. Its nested Theme names its fields with a Color suffix, unlike the
     * store-based Offer's Theme.
     */
    @Parcelize
    data class Extra(
        val logoPath: String? = null,
        val posterKey: String? = null,
        val appPremiumLogoPath: String? = null,
        val offerPremiumLogoPath: String? = null,
        val theme: Theme? = null,
        val mosaicImageKeys: List<String>? = null,
        val sponsorLogoPathList: List<String>? = null,
        val operatorsChannels: OperatorsChannels? = null,
        val geolocAreas: List<Int> = emptyList(),
        val defaultCallbackUrl: String? = null,
        val claimTitle: String? = null,
        val claimDescription: String? = null,
        val incitementTitle: String? = null,
        val incitementDescription: String? = null,
        val lockedContentTitle: String? = null,
        val lockedTitle: String? = null,
        val lockedTitleProgram: String? = null,
        val lockedAccessLoggedInMessage: String? = null,
        val lockedAccessLoggedOutMessage: String? = null,
        val lockedAccessSsoLoginMessage: String? = null,
        val lockedProvidersText: String? = null,
        val lockedProvidersLink: String? = null,
        val lockedTermsText: String? = null,
        val lockedTermsLink: String? = null,
        val lockedItemTextEngagement: String? = null,
        val unlockedWelcomeMessage: String? = null,
        val unlockedAccessLoggedInMessage: String? = null,
        val unlockedAccessLoggedOutMessage: String? = null,
        val unlockedShortDescription: String? = null,
        val unlockedSettingsDescription: String? = null
    ) : Parcelable {

        /** Colours read from the hex strings under c1, c2, h1, h2, h3 and t1. */
        @Parcelize
        data class Theme(
            val c1Color: Int?,
            val c2Color: Int?,
            val h1Color: Int?,
            val h2Color: Int?,
            val h3Color: Int?,
            val t1Color: Int?
        ) : Parcelable
    }
}
