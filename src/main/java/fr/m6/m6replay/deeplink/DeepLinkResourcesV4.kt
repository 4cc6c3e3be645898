/*
 * Resolves the deep link path component names from Android string resources so that link parsing
 * and building code can compare against or emit them as plain strings. Every value is read once,
 * eagerly, when an instance is constructed, and is then held in a read-only property. The strings
 * therefore reflect the configuration of the Context passed in at that moment. The keys fall into
 * groups: general content and account flows, account settings screens, two dallaVia entries and
 * two web entries.
 */
package fr.m6.m6replay.deeplink

import android.content.Context
import hu.welnovik.android.rtlmost.R

/**
 * The Context is used only in property initializers and the init block and is not kept as a field,
 * so an instance does not hold on to it. DeepLinkModuleV4 binds this class as a singleton, so
 * these strings are resolved once per scope.
 */
internal class DeepLinkResourcesV4(context: Context) {
    val serviceCodeUrlKey : String = context.resources.getString(R.string.deeplink_service_component)
    val folderCodeKey: String = context.resources.getString(R.string.deeplink_rubrique_component)
    val programIdKey: String = context.resources.getString(R.string.deeplink_program_component)
    val mediaIdKey: String = context.resources.getString(R.string.deeplink_video_component)
    val playlistIdKey: String = context.resources.getString(R.string.deeplink_playlist_component)
    val registerKey: String = context.resources.getString(R.string.deeplink_registration_component)
    val loginKey: String = context.resources.getString(R.string.deeplink_login_component)
    val forgottenPasswordKey: String = context.resources.getString(R.string.deeplink_forgotPassword_component)
    val searchKey: String = context.resources.getString(R.string.deeplink_search_component)
    val freemiumKey: String = context.resources.getString(R.string.deeplink_premium_component)
    val liveKey: String = context.resources.getString(R.string.deeplink_live_component)
    val followActionKey: String = context.resources.getString(R.string.deeplink_follow_component)
    val followParamKey: String = context.resources.getString(R.string.deeplink_followHastag_component)
    val epgKey: String = context.resources.getString(R.string.deeplink_epg_component)
    val webPairingCodeKey : String = context.resources.getString(R.string.deeplink_pairingCode_component)
    val selectionKey: String = context.resources.getString(R.string.deeplink_mySelection_component)
    val onGoingSelectionKey: String = context.resources.getString(R.string.deeplink_mySelectionMobile_component)
    val deviceConsentKey: String = context.resources.getString(R.string.deeplink_deviceConsent_component)
    val operatorCastResolutionKey: String = context.resources.getString(R.string.deeplink_operatorCastResolution_component)
    val bellaVioKey: String = context.resources.getString(R.string.deeplink_bellavio_component)

    /**
     * Keys for the account and settings screens: settingsKey reads the accountInfo resource, while
     * each other settings key reads a resource named after its specific screen.
     */
    val settingsKey: String = context.resources.getString(R.string.deeplink_accountInfo_component)
    val settingsInformationKey: String = context.resources.getString(R.string.deeplink_accountInformations_component)
    val settingsEditAccountKey: String = context.resources.getString(R.string.deeplink_accountEdit_component)
    val settingsChangePasswordKey: String = context.resources.getString(R.string.deeplink_accountChangePassword_component)
    val settingsSelectionKey: String = context.resources.getString(R.string.deeplink_accountSelection_component)
    val settingsSocialNetworksKey: String = context.resources.getString(R.string.deeplink_accountSocialNetworks_component)
    val settingsSubscriptionsKey: String = context.resources.getString(R.string.deeplink_accountSubscriptions_component)
    val settingsPreferencesKey: String = context.resources.getString(R.string.deeplink_accountPreferences_component)
    val settingsPairingKey: String = context.resources.getString(R.string.deeplink_pairingMobile_component)
    val settingsPairingCodeKey: String = context.resources.getString(R.string.deeplink_pairingCodeMobile_component)
    val settingsSsoLoginKey: String = context.resources.getString(R.string.deeplink_ssoPartnerChoiceMobile_component)
    val settingsSsoLogoutKey: String = context.resources.getString(R.string.deeplink_ssoPartnerChangeMobile_component)

    /**
     * The two dallaVia keys each read their own resource.
     */
    val dallaViaQuadeRoKey: String = context.resources.getString(R.string.deeplink_dallaViaQuadeRo_component)
    val dallaViaFunctionalitySuggestionKey: String = context.resources.getString(R.string.deeplink_dallaViaFunctionalitySuggestion_component)

    /**
     * These web keys read the mosaic and pairing resources, which are separate from the
     * pairingCode and pairingMobile resources read by webPairingCodeKey and settingsPairingKey
     * above.
     */
    val webLiveFolderKey: String = context.resources.getString(R.string.deeplink_mosaic_component)
    val webPairingKey: String = context.resources.getString(R.string.deeplink_pairing_component)

    init {
        // Looked up but not kept
        context.resources.getString(R.string.deeplink_profilesGate_component)
    }

}
