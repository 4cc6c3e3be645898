/*
 * Models a premium offer as one immutable tree that Moshi decodes from JSON through generated
 * adapters and that Parcelize lets pass between Android components. Offer is the root; it holds
 * lists of Feature and Variant, each Variant holds its Psp entries, and optional OffersLink and
 * Extra, with Extra's Theme, hang off it. Defaults let the decoder fill absent keys. For example,
 * a payload with only a title makes name equal to that title.
 */
package com.obnomex.feature.premium.domain.offer.model

import android.os.Parcelable
import com.obnomex.feature.premium.domain.operator.OperatorsChannels
import com.obnomex.utils.json.adapters.HexColor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Offer(
    val code: String,
    @Transient
    val label: String? = null,
    val title: String,
    val name: String = title,
    val features: List<Feature>,
    val publicationDateStart: Long = 0L,
    val publicationDateEnd: Long?,
    val variants: List<Variant> = emptyList(),
    val image: OfferImage? = null,
    val highlighted: Double = 0.toDouble(),
    @Json(name = "marketing_message") val marketingMessage: String = "",
    @Transient
    val extra: Extra? = null,
    @Json(name = "offers_link") val offerLink: OffersLink? = null
) : Parcelable {

    /**
     * Decoded from the offers_link object. It pairs a code with the flag that says whether the
     * offer may be changed.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class OffersLink(
        @Json(name = "code") val code: String,
        @Json(name = "offer_change_enabled") val offerChangeEnabled: Boolean
    ) : Parcelable

    /**
     * Every field is nullable with a null default, so any subset of keys decodes. Offer.extra is
     * transient, so this is filled in code rather than from an offer's JSON.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class Extra(
        val logoPath: String? = null,
        val theme: Theme? = null,
        val mosaicImageKeys: List<String>? = null,
        val operatorsChannels: OperatorsChannels? = null,
        val claimTitle: String? = null,
        val claimDescription: String? = null,
        val lockedContentTitle: String? = null,
        val lockedTitle: String? = null,
        val title: String? = null,
        val description: String? = null,
        val imageUrl: String? = null,
        val defaultCallbackUrl: String? = null,
        val unlockedWelcomeMessage: String? = null,
        val unlockedAccessLoggedOutMessage: String? = null,
        val unlockedShortDescription: String? = null,
        val unlockedAccessLoggedInMessage: String? = null,
        val posterKey: String? = null,
        val offerPremiumLogoPath: String? = null,
        val sponsorLogoPathList: List<String>? = null,
        val lockedTitleProgram: String? = null,
        val lockedAccessLoggedInMessage: String? = null,
        val lockedAccessSsoLoginMessage: String? = null,
        val lockedProvidersText: String? = null,
        val lockedProvidersLink: String? = null
    ) : Parcelable {

        @JsonClass(generateAdapter = true)
        @Parcelize
        data class Theme(
            @HexColor @Json(name = "c1") val c1Color: Int?,
            @HexColor @Json(name = "c2") val c2Color: Int?,
            @HexColor @Json(name = "h1") val h1Color: Int?,
            @HexColor @Json(name = "h2") val h2Color: Int?,
            @HexColor @Json(name = "h3") val h3Color: Int?,
            @HexColor @Json(name = "t1") val t1Color: Int?
        ) : Parcelable
    }

    /**
     * The JSON key is code, but the value lands in title.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class Feature(@Json(name = "code") val title: String) : Parcelable

    /**
     * Only accessPeriod, recurringPrice and currency have defaults, so the other keys must be
     * present for decoding to succeed.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class Variant(
        val id: String,
        @Json(name = "store_code") val storeCode: String,
        val psps: List<Psp>,
        @Json(name = "recurring") val isRecurring: Boolean,
        @Json(name = "access_period") val accessPeriod: String? = null,
        @Json(name = "recurring_price") val recurringPrice: BigDecimal? = null,
        val currency: String? = null
    ) : Parcelable {

        /**
         * An absent appMinVersion decodes as 0, and an absent type decodes as null.
         */
        @JsonClass(generateAdapter = true)
        @Parcelize
        data class Psp(
            val code: String,
            @Json(name = "product_id") val productId: String?,
            val appMinVersion: Long = 0L,
            val type: String? = null
        ) : Parcelable
    }
}
