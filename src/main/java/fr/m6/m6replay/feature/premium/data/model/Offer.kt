package fr.m6.m6replay.feature.premium.data.model

import android.os.Parcelable
import com.obnomex.feature.premium.domain.operator.OperatorsChannels
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A premium offer of the store-based form: its stores are keyed by store code (see OfferExt), its
 * Extra, Extra.Theme and Store are read by the adapters beside this file.
 */
@Parcelize
data class Offer(
    val code: String,
    val title: String,
    val name: String = title,
    val stores: Map<String, Store> = emptyMap(),
    val extra: Extra? = null
) : Parcelable {

    /** How an offer is bought: through the in-app store or with a coupon code. */
    enum class Type {
        IN_APP_BILLING,
        COUPONS
    }

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class Store(
        val storeProductId: String?,
        val storeCode: String,
        val appMinVersion: Long,
        val type: String?
    ) : Parcelable

    @JsonClass(generateAdapter = true)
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
        @JsonClass(generateAdapter = true)
        @Parcelize
        data class Theme(
            val c1: Int?,
            val c2: Int?,
            val h1: Int?,
            val h2: Int?,
            val h3: Int?,
            val t1: Int?
        ) : Parcelable
    }
}
