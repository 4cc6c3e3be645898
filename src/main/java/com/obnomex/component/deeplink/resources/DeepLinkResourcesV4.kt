/*
 * Holds a second, larger set of deep-link component strings, thirty-six in all, each read through
 * context.resources when the instance is built. It is internal to the module, and
 * DeepLinkResourcesV4__Factory builds it with the Context from the Toothpick scope. Several
 * properties read the same resource ids as DeepLinkResources: search, live, deviceConsent,
 * pairingMobile, pairingCodeMobile and profilesGate. Editing one of those strings therefore
 * changes the value in both classes.
 */
package com.obnomex.component.deeplink.resources

import android.content.Context
import javax.inject.Inject
import hu.welnovik.android.rtlmost.R

/**
 * The values are fixed at construction, so an instance built before a locale or configuration
 * change keeps the old strings until a new one is created.
 */
internal class DeepLinkResourcesV4 @Inject constructor(context: Context) {
    val service: String = context.resources.getString(R.string.deeplink_service_component)
    val rubrique: String = context.resources.getString(R.string.deeplink_rubrique_component)
    val program: String = context.resources.getString(R.string.deeplink_program_component)
    val video: String = context.resources.getString(R.string.deeplink_video_component)
    val playlist: String = context.resources.getString(R.string.deeplink_playlist_component)
    val registration: String = context.resources.getString(R.string.deeplink_registration_component)
    val login: String = context.resources.getString(R.string.deeplink_login_component)
    val forgotPassword: String = context.resources.getString(R.string.deeplink_forgotPassword_component)
    /**
     * This is the same resource id as DeepLinkResources.search, so both classes always return
     * equal values here.
     */
    val search: String = context.resources.getString(R.string.deeplink_search_component)
    val premium: String = context.resources.getString(R.string.deeplink_premium_component)
    /**
     * This is shared with DeepLinkResources.live.
     */
    val live: String = context.resources.getString(R.string.deeplink_live_component)
    val follow: String = context.resources.getString(R.string.deeplink_follow_component)
    val followHashtag: String = context.resources.getString(R.string.deeplink_followHastag_component)
    val epg: String = context.resources.getString(R.string.deeplink_epg_component)
    /**
     * pairingCode, pairingCodeMobile and pairing each read their own resource id, so they can hold
     * different values.
     */
    val pairingCode: String = context.resources.getString(R.string.deeplink_pairingCode_component)
    /**
     * mySelection and mySelectionMobile are separate resource ids, so changing one does not affect
     * the other.
     */
    val mySelection: String = context.resources.getString(R.string.deeplink_mySelection_component)
    val mySelectionMobile: String = context.resources.getString(R.string.deeplink_mySelectionMobile_component)
    /**
     * This is shared with DeepLinkResources.deviceConsent.
     */
    val deviceConsent: String = context.resources.getString(R.string.deeplink_deviceConsent_component)
    val bellavio: String = context.resources.getString(R.string.deeplink_bellavio_component)
    /**
     * accountInfo and accountInformations read two different resource ids.
     */
    val accountInfo: String = context.resources.getString(R.string.deeplink_accountInfo_component)
    val accountInformations: String = context.resources.getString(R.string.deeplink_accountInformations_component)
    val accountEdit: String = context.resources.getString(R.string.deeplink_accountEdit_component)
    val accountChangePassword: String = context.resources.getString(R.string.deeplink_accountChangePassword_component)
    val accountSelection: String = context.resources.getString(R.string.deeplink_accountSelection_component)
    val accountSocialNetworks: String = context.resources.getString(R.string.deeplink_accountSocialNetworks_component)
    val accountSubscriptions: String = context.resources.getString(R.string.deeplink_accountSubscriptions_component)
    val accountPreferences: String = context.resources.getString(R.string.deeplink_accountPreferences_component)
    /**
     * This and the next line are shared with DeepLinkResources under the same names.
     */
    val pairingMobile: String = context.resources.getString(R.string.deeplink_pairingMobile_component)
    val pairingCodeMobile: String = context.resources.getString(R.string.deeplink_pairingCodeMobile_component)
    /**
     * The choice and change entries for the partner are separate resource ids.
     */
    val ssoPartnerChoiceMobile: String = context.resources.getString(R.string.deeplink_ssoPartnerChoiceMobile_component)
    val ssoPartnerChangeMobile: String = context.resources.getString(R.string.deeplink_ssoPartnerChangeMobile_component)
    val dallaViaQuadeRo: String = context.resources.getString(R.string.deeplink_dallaViaQuadeRo_component)
    val dallaViaFunctionalitySuggestion: String = context.resources.getString(R.string.deeplink_dallaViaFunctionalitySuggestion_component)
    val mosaic: String = context.resources.getString(R.string.deeplink_mosaic_component)
    val pairing: String = context.resources.getString(R.string.deeplink_pairing_component)
    /**
     * This is shared with DeepLinkResources.profilesGate.
     */
    val profilesGate: String = context.resources.getString(R.string.deeplink_profilesGate_component)
}
