/*
 * Loads the deep-link component strings from Android string resources and exposes each one as a
 * read-only property. All twenty-two lookups run once, in the constructor, through the Context
 * passed in. The values therefore reflect that Context's configuration, such as its locale, at
 * construction time, and they do not change afterwards. DeepLinkResources__Factory builds
 * instances with the Context taken from the Toothpick scope.
 */
package com.obnomex.component.deeplink.resources

import android.content.Context
import javax.inject.Inject
import hu.welnovik.android.rtlmost.R

/**
 * A new instance is needed to pick up strings for a changed configuration, because every property
 * is read once here and then kept.
 */
class DeepLinkResources @Inject constructor(context: Context) {
    val layoutSection: String = context.getString(R.string.deeplink_layoutSection_component)
    val layoutType: String = context.getString(R.string.deeplink_layoutType_component)
    val layoutId: String = context.getString(R.string.deeplink_layoutId_component)
    val search: String = context.getString(R.string.deeplink_search_component)
    val services: String = context.getString(R.string.deeplink_services_component)
    val folders: String = context.getString(R.string.deeplink_folders_component)
    val bookmarks: String = context.getString(R.string.deeplink_bookmarks_component)
    val account: String = context.getString(R.string.deeplink_account_component)
    val settings: String = context.getString(R.string.deeplink_settings_component)
    val settingsCommunications: String = context.getString(R.string.deeplink_settingsCommunications_component)
    val settingsInformations: String = context.getString(R.string.deeplink_settingsInformations_component)
    val home: String = context.getString(R.string.deeplink_home_component)
    val live: String = context.getString(R.string.deeplink_live_component)
    val accountCommunicationsWeb: String = context.getString(R.string.deeplink_accountCommunicationsWeb_component)
    val accountInformationWeb: String = context.getString(R.string.deeplink_accountInformationWeb_component)
    val accountBookmarks: String = context.getString(R.string.deeplink_accountBookmarks_component)
    val profilesGate: String = context.getString(R.string.deeplink_profilesGate_component)
    val deviceConsent: String = context.getString(R.string.deeplink_deviceConsent_component)
    val downloads: String = context.getString(R.string.deeplink_downloads_component)
    val offer: String = context.getString(R.string.deeplink_offer_component)
    /**
     * This lookup goes through context.resources instead of context; both return the same string
     * for the same id.
     */
    val pairingMobile: String = context.resources.getString(R.string.deeplink_pairingMobile_component)
    /**
     * pairingMobile and pairingCodeMobile read the same resource ids that DeepLinkResourcesV4
     * reads under the same names.
     */
    val pairingCodeMobile: String = context.getString(R.string.deeplink_pairingCodeMobile_component)
}
