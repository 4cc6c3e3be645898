/*
 * Models each place a deep link can lead as a subtype of one sealed, parcelable class, so a
 * destination can be put in a bundle and a when over it can be exhaustive. The data classes carry
 * the values taken from the link, while the objects carry none and parcel back as the same
 * instance. No subtype declared in this class passes a launch method, so all of them get
 * RequireInitialization.
 */
package com.obnomex.component.deeplink.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where a matched deep link leads in the app. [launchMethod] tells whether the app must be
 * initialized before the destination opens.
 */
sealed class DeepLinkDestination(
    val launchMethod: LaunchMethod = LaunchMethod.RequireInitialization
) : Parcelable {

    enum class LaunchMethod { RequireInitialization, Standalone }

    @Parcelize
    data class Layout(val section: String, val type: String, val id: String) : DeepLinkDestination()

    /**
     * Layout needs all three of its values, while Offer and Pairing accept null for every field
     * except offerCode.
     */
    @Parcelize
    data class Offer(val offerCode: String, val productId: String?, val campaignId: String?) : DeepLinkDestination()

    @Parcelize
    data class Pairing(val code: String?, val layoutId: String?, val serviceCode: String?) : DeepLinkDestination()

    /**
     * PrivacyPolicy is sealed too, so a caller can match the three privacy pages as one case or
     * tell each object apart.
     */
    sealed class PrivacyPolicy : DeepLinkDestination() {
        @Parcelize object Default : PrivacyPolicy()
        @Parcelize object Cookies : PrivacyPolicy()
        @Parcelize object PersonalInformation : PrivacyPolicy()
    }

    @Parcelize object Home : DeepLinkDestination()
    @Parcelize object ProfilesGate : DeepLinkDestination()
    @Parcelize object Profiles : DeepLinkDestination()
    @Parcelize object Lives : DeepLinkDestination()
    @Parcelize object NotificationCenter : DeepLinkDestination()
    @Parcelize object Subscriptions : DeepLinkDestination()
    @Parcelize object Search : DeepLinkDestination()
    @Parcelize object Services : DeepLinkDestination()
    @Parcelize object Folders : DeepLinkDestination()
    @Parcelize object Account : DeepLinkDestination()
    @Parcelize object Settings : DeepLinkDestination()
    @Parcelize object Bookmarks : DeepLinkDestination()
    @Parcelize object SettingsCommunications : DeepLinkDestination()
    @Parcelize object SettingsInformation : DeepLinkDestination()
    @Parcelize object DeviceConsent : DeepLinkDestination()
    @Parcelize object Downloads : DeepLinkDestination()
    @Parcelize object Offers : DeepLinkDestination()
    @Parcelize object ParentalControl : DeepLinkDestination()
    @Parcelize object Fallback : DeepLinkDestination()
}
