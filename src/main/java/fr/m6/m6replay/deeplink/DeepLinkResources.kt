/*
 * Loads every deep link path key from Android string resources once, when the object is built, so
 * a Context is needed only at construction. After that, each key is a plain String property. Since
 * getString resolves against the context's configuration, the keys follow any resource qualifiers.
 * DeepLinkCreatorImpl joins these keys after the scheme: section keys name whole destinations, and
 * the three field keys build the segments of layout links.
 */
package fr.m6.m6replay.deeplink

import android.content.Context
import hu.welnovik.android.rtlmost.R

/**
 * This class provides access to the keys used in deep links.
 */
class DeepLinkResources(context: Context) {
    /*     Section keys */

    /**
     * The search key.
     */
    val searchKey: String = context.getString(R.string.deeplink_search_component)

    val servicesKey: String = context.getString(R.string.deeplink_services_component)

    val foldersKey: String = context.getString(R.string.deeplink_folders_component)

    /**
     * The bookmarks key.
     */
    val bookmarksKey: String = context.getString(R.string.deeplink_bookmarks_component)

    /**
     * The account key.
     */
    val accountKey: String = context.getString(R.string.deeplink_account_component)

    /**
     * The settings key.
     */
    val settingsKey: String = context.getString(R.string.deeplink_settings_component)

    val settingsInformationKey: String =
        context.getString(R.string.deeplink_settingsInformations_component)

    /**
     * The home key.
     */
    val homeKey: String = context.getString(R.string.deeplink_home_component)
    @Suppress("unused")
    val webLiveKey: String = context.getString(R.string.deeplink_live_component)

    @Suppress("unused")
    val webAccountInformationKey: String =
        context.getString(R.string.deeplink_accountInformationWeb_component)
    @Suppress("unused")
    val webAccountBookmarksKey: String =
        context.getString(R.string.deeplink_accountBookmarks_component)
    val profilesGate: String = context.getString(R.string.deeplink_profilesGate_component)

    /**
     * The device consent key.
     */
    val deviceConsentKey: String = context.getString(R.string.deeplink_deviceConsent_component)
    val operatorCastResolutionKey: String =
        context.getString(R.string.deeplink_operatorCastResolution_component)

    val settingsCommunicationsKey: String =
        context.getString(R.string.deeplink_settingsCommunications_component)

    /**
     * Offer links add a literal {offerCode} segment after this key.
     */
    val offerKey: String = context.getString(R.string.deeplink_offer_component)

    /**
     * Base of share links, which carry uid, network, networkId, boxType and boxId as query
     * parameters.
     */
    val bellaVioKey: String = context.getString(R.string.deeplink_bellavio_component)

    /**
     * Pairing link used when no code is given.
     */
    val pairingMobileKey: String = context.getString(R.string.deeplink_pairingMobile_component)

    /**
     * Pairing link used when a code is given; the code follows as a further path segment.
     */
    val pairingCodeMobileKey: String = context.getString(R.string.deeplink_pairingCodeMobile_component)


    /*     Field keys */
    /**
     * The layouts section key.
     */
    val layoutSectionKey: String = context.getString(R.string.deeplink_layoutSection_component)

    /**
     * The layout type key.
     */
    val layoutTypeKey: String = context.getString(R.string.deeplink_layoutType_component)

    /**
     * The layout id key.
     */
    val layoutIdKey: String = context.getString(R.string.deeplink_layoutId_component)
}
