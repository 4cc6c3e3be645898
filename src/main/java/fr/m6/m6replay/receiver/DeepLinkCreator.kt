/*
 * Builds Android Uri deep links in the app's own scheme for login, registration, home and folder
 * pages, live, media, programs, subscriptions, settings and a few partner screens. Each path key
 * is a string resource that initKeys copies into a lateinit field of the companion object.
 * initKeys must therefore run before any create method, because reading an unset lateinit field
 * throws UninitializedPropertyAccessException. Overloads that take a Service, Media or Long reduce
 * their input to a string code or id, then delegate to a string-based builder. That builder either
 * concatenates text for Uri.parse or uses Uri.Builder. Live, media and subscription links also
 * carry an origin query parameter taken from Origin.getValue().
 */
package fr.m6.m6replay.receiver

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.model.PremiumContent
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.Program
import fr.m6.m6replay.util.Origin

class DeepLinkCreator {

    /**
     * These fields are process-wide shared state, written only by initKeys. Calling initKeys again
     * overwrites every key for all later links.
     */
    companion object {
        /**
         * This is the Uri scheme placed before "://" in every link; all other keys depend on it
         * having been set.
         */
        lateinit var scheme: String
        lateinit var serviceCodeUrlKey: String
        lateinit var folderCodeKey: String
        lateinit var programIdKey: String
        lateinit var mediaIdKey: String
        lateinit var playlistIdKey: String
        lateinit var registerKey: String
        lateinit var loginKey: String
        lateinit var forgottenPasswordKey: String
        lateinit var searchKey: String
        lateinit var freemiumKey: String
        lateinit var liveKey: String
        /**
         * This is the only key that may be null, since initKeys stores whatever nullable value it
         * receives.
         */
        var webSchemeAndHost: String? = null
        lateinit var webLiveFolderKey: String
        lateinit var followActionKey: String
        lateinit var followParamKey: String
        lateinit var epgKey: String
        lateinit var webPairingKey: String
        lateinit var webPairingCodeKey: String
        lateinit var selectionKey: String
        lateinit var onGoingSelectionKey: String
        lateinit var deviceConsentKey: String
        lateinit var operatorCastResolutionKey: String
        lateinit var bellaVioKey: String

        /**
         * The settings keys name account screens. Only settingsKey, settingsSelectionKey,
         * settingsSubscriptionsKey, the two pairing keys and settingsSsoLoginKey are read by
         * builders in this class.
         */
        lateinit var settingsKey: String
        lateinit var settingsInformationKey: String
        lateinit var settingsEditAccountKey: String
        lateinit var settingsChangePasswordKey: String
        lateinit var settingsSelectionKey: String
        lateinit var settingsSocialNetworksKey: String
        lateinit var settingsSubscriptionsKey: String
        lateinit var settingsPreferencesKey: String
        lateinit var settingsPairingKey: String
        lateinit var settingsPairingCodeKey: String
        lateinit var settingsSsoLoginKey: String
        lateinit var settingsSsoLogoutKey: String
        lateinit var dallaViaQuadeRoKey: String
        lateinit var dallaViaFunctionalitySuggestionKey: String

        /**
         * This method reads every key from the context's string resources in one pass. Its
         * statements do not depend on each other, so their order does not matter, but the method
         * as a whole must run before any link is built.
         */
        fun initKeys(context: Context, scheme: String, webSchemeAndHost: String?) {
            // The Companion qualifier is needed because the parameters share the names of the
            // properties and would otherwise shadow them.
            Companion.scheme = scheme
            Companion.webSchemeAndHost = webSchemeAndHost
            serviceCodeUrlKey = context.resources.getString(R.string.deeplink_service_component)
            folderCodeKey = context.resources.getString(R.string.deeplink_rubrique_component)
            programIdKey = context.resources.getString(R.string.deeplink_program_component)
            mediaIdKey = context.resources.getString(R.string.deeplink_video_component)
            playlistIdKey = context.resources.getString(R.string.deeplink_playlist_component)
            registerKey = context.resources.getString(R.string.deeplink_registration_component)
            loginKey = context.resources.getString(R.string.deeplink_login_component)
            forgottenPasswordKey = context.resources.getString(R.string.deeplink_forgotPassword_component)
            searchKey = context.resources.getString(R.string.deeplink_search_component)
            freemiumKey = context.resources.getString(R.string.deeplink_premium_component)
            liveKey = context.resources.getString(R.string.deeplink_live_component)
            followActionKey = context.resources.getString(R.string.deeplink_follow_component)
            followParamKey = context.resources.getString(R.string.deeplink_followHastag_component)
            epgKey = context.resources.getString(R.string.deeplink_epg_component)
            selectionKey = context.resources.getString(R.string.deeplink_mySelection_component)
            onGoingSelectionKey = context.resources.getString(R.string.deeplink_mySelectionMobile_component)
            deviceConsentKey = context.resources.getString(R.string.deeplink_deviceConsent_component)
            operatorCastResolutionKey = context.resources.getString(R.string.deeplink_operatorCastResolution_component)
            bellaVioKey = context.resources.getString(R.string.deeplink_bellavio_component)

            settingsKey = context.resources.getString(R.string.deeplink_accountInfo_component)
            settingsInformationKey = context.resources.getString(R.string.deeplink_accountInformations_component)
            settingsEditAccountKey = context.resources.getString(R.string.deeplink_accountEdit_component)
            settingsChangePasswordKey = context.resources.getString(R.string.deeplink_accountChangePassword_component)
            settingsSelectionKey = context.resources.getString(R.string.deeplink_accountSelection_component)
            settingsSocialNetworksKey = context.resources.getString(R.string.deeplink_accountSocialNetworks_component)
            settingsSubscriptionsKey = context.resources.getString(R.string.deeplink_accountSubscriptions_component)
            settingsPreferencesKey = context.resources.getString(R.string.deeplink_accountPreferences_component)
            settingsPairingKey = context.resources.getString(R.string.deeplink_pairingMobile_component)
            settingsPairingCodeKey = context.resources.getString(R.string.deeplink_pairingCodeMobile_component)
            settingsSsoLoginKey = context.resources.getString(R.string.deeplink_ssoPartnerChoiceMobile_component)
            settingsSsoLogoutKey = context.resources.getString(R.string.deeplink_ssoPartnerChangeMobile_component)

            dallaViaQuadeRoKey =
                    context.resources.getString(R.string.deeplink_dallaViaQuadeRo_component)
            dallaViaFunctionalitySuggestionKey =
                    context.resources.getString(R.string.deeplink_dallaViaFunctionalitySuggestion_component)

            // The web keys come from the same resource set as the app keys, so both stay in step
            // with the string values.
            webLiveFolderKey = context.resources.getString(R.string.deeplink_mosaic_component)
            webPairingKey = context.resources.getString(R.string.deeplink_pairing_component)
            webPairingCodeKey = context.resources.getString(R.string.deeplink_pairingCode_component)
        }

        @JvmStatic
        fun createLoginLink(urlToNavigateAfterAuthentication: Uri? = null): Uri {
            // The Uri is parsed from concatenated text, so the callback is encoded to stay
            // within its own query value.
            return Uri.parse(
                    scheme + "://" + loginKey + "?callbackUrl=" + Uri.encode(urlToNavigateAfterAuthentication?.toString()
                            ?: "")
            )
        }

        /**
         * This works like createLoginLink under registerKey. A null callback still yields an empty
         * "callbackUrl=" parameter rather than no parameter.
         */
        fun createRegisterLink(urlToNavigateAfterAuthentication: Uri? = null): Uri {
            return Uri.parse(
                    scheme + "://" + registerKey + "?callbackUrl=" + Uri.encode(urlToNavigateAfterAuthentication?.toString()
                            ?: "")
            )
        }

        /**
         * This link has only a scheme and an authority, with no path or query.
         */
        fun createForgottenPasswordLink(): Uri {
            return Uri.parse(scheme + "://" + forgottenPasswordKey)
        }

        @JvmStatic
        fun createHomeLink(service: Service): Uri {
            // The Service is reduced to its code URL, so both overloads produce the same link for
            // the same code.
            return createHomeLink(Service.getCodeUrl(service))
        }

        @JvmStatic
        fun createHomeLink(serviceCodeUrl: String): Uri {
            return Uri.parse("$scheme://$serviceCodeUrlKey/$serviceCodeUrl/accueil${""}")
        }

        @JvmStatic
        fun createFolderLink(service: Service, folderCode: String): Uri {
            return createFolderLink(Service.getCodeUrl(service), folderCode)
        }

        @JvmStatic
        @JvmOverloads
        fun createFolderLink(serviceCodeUrl: String, folderCode: String, subFolderCode: String? = null): Uri {
            val str = StringBuilder().apply {
                append("$scheme://$serviceCodeUrlKey/")
                append(serviceCodeUrl)
                append("/$folderCodeKey/")
                append(folderCode)
                // TextUtils.isEmpty treats both null and "" as empty, so either one leaves the
                // link at the folder level. With "ma-selection" and "en-cours", the path ends in
                // "/ma-selection/en-cours".
                if (!TextUtils.isEmpty(subFolderCode)) {
                    append('/')
                    append(subFolderCode)
                }
            }.toString()
            return Uri.parse(str)
        }

        @JvmStatic
        fun createLiveLink(service: Service?, origin: Origin = Origin.DEEPLINK): Uri {
            // The nullable Service goes straight to Service.getCodeUrl, which decides what code a
            // null service yields.
            return createLiveLink(Service.getCodeUrl(service), origin)
        }

        fun createLiveLink(serviceCodeUrl: String, origin: Origin = Origin.DEEPLINK): Uri {
            // For example, code "m6" with an origin whose value is "x" gives
            // "<scheme>://<serviceKey>/m6/<liveKey>?origin=x".
            return Uri.parse(
                    "$scheme://$serviceCodeUrlKey/$serviceCodeUrl/$liveKey?origin=${origin.getValue()}"
            )
        }

        @JvmStatic
        fun createConnectLink(programId: Long): Uri {
            // The path is the program id followed by a fixed "connect" segment, with no origin
            // parameter.
            return Uri.parse(
                    "$scheme://$programIdKey/$programId/connect"
            )
        }

        @JvmStatic
        fun createMediaLink(media: Media, origin: Origin = Origin.DEEPLINK): Uri {
            // A start position is never passed here, so media links built from a Media have no
            // "tc" segments.
            return createMediaLink(
                    media.getProgramId(),
                    media.mediaId,
                    null,
                    origin
            )
        }

        /**
         * Like createProgramLink, a non-empty tracked action is added as the "from" parameter.
         */
        @JvmStatic
        fun createMediaLink(media: Media, origin: Origin, trackedAction: String?): Uri {
            val uri = createMediaLink(media, origin)
            // buildUpon keeps the existing path and origin query, so "from" is appended after
            // origin. A null or empty tracked action returns the link unchanged.
            return if (TextUtils.isEmpty(trackedAction)) uri else uri.buildUpon().appendQueryParameter("from", trackedAction).build()
        }

        @JvmStatic
        @JvmOverloads
        fun createMediaLink(programId: Long, mediaId: String, startPosition: Long? = null, origin: Origin = Origin.DEEPLINK): Uri {
            // The Long id is turned into its decimal text, which makes this overload equal to the
            // String one for the same id.
            return createMediaLink(programId.toString(), mediaId, startPosition, origin)
        }

        fun createMediaLink(programId: String, mediaId: String, startPosition: Long? = null, origin: Origin = Origin.DEEPLINK): Uri {
            // Unlike the Uri.parse builders, Uri.Builder encodes each path segment and query value
            // as it is added.
            val builder = Uri.Builder()
                    .scheme(scheme)
                    .authority(programIdKey)

            builder.appendPath(programId)
                    .appendPath(mediaIdKey)
                    .appendPath(mediaId)

            // Optional start timecode
            if (startPosition != null) {
                // For example, program "12", media "abc" and start position 30 give the path
                // "/12/<videoKey>/abc/tc/30" before the origin query. A null position leaves out
                // both segments.
                builder.appendPath("tc").appendPath(startPosition.toString())
            }

            // origin is always appended, even for the default DEEPLINK value.
            builder.appendQueryParameter("origin", origin.getValue())

            return builder.build()
        }

        @JvmStatic
        @JvmOverloads
        fun createProgramLink(programId: Long, trackedAction: String? = null): Uri {
            return createProgramLink(programId.toString(), trackedAction);
        }

        fun createProgramLink(programId: String, trackedAction: String?): Uri {
            val builder = Uri.Builder()
                    .scheme(scheme)
                    .authority(programIdKey)

            builder.appendPath(programId)

            // An empty tracked action adds no parameter, so the link is just scheme, programIdKey
            // and the id.
            if (!TextUtils.isEmpty(trackedAction)) {
                builder.appendQueryParameter("from", trackedAction)
            }
            return builder.build()
        }

        @JvmStatic
        fun createProgramSubscribeLink(programId: Long): Uri {
            return createProgramSubscribeLink(programId.toString());
        }

        fun createProgramSubscribeLink(programId: String): Uri {
            // This link is parsed from concatenated text, so the program id is not encoded here.
            return Uri.parse("$scheme://$programIdKey/$programId/$followActionKey${""}")
        }

        @JvmStatic
        fun createSettingsLink(): Uri {
            return Uri.parse("$scheme://$settingsKey")
        }

        @JvmStatic
        fun createSettingsSelectionLink(): Uri {
            return Uri.parse("$scheme://$settingsSelectionKey")
        }

        @JvmStatic
        fun createSettingsSubscriptionsLink(): Uri {
            return Uri.parse("$scheme://$settingsSubscriptionsKey")
        }

        fun createSettingsPairingLink(): Uri {
            return Uri.parse("$scheme://$settingsPairingKey")
        }

        fun createSettingsPairingLink(pairingCode: String): Uri {
            // The pairing code becomes the single path segment after settingsPairingCodeKey,
            // without encoding.
            return Uri.parse("$scheme://$settingsPairingCodeKey/$pairingCode")
        }

        fun createSubscriptionLink(premiumContent: PremiumContent,
                                   callbackUri: Uri,
                                   origin: Origin): Uri? {
            // Offer codes are collected in the same order as the offers, and the link is tied to
            // no program or media.
            val offers = premiumContent.offers
            return when {
                // With no offers, null is returned instead of a generic subscription link, so
                // callers must handle null.
                offers.size > 0 -> {
                    val offerCodes = ArrayList<String>(offers.size)
                    for (offer in offers) {
                        offerCodes.add(offer.code)
                    }
                    createSubscriptionLink(offerCodes, Program.NO_ID, null, callbackUri, origin)
                }
                else -> null
            }
        }

        @JvmStatic
        fun createSubscriptionLink(offerCode: String, origin: Origin): Uri {
            // Only the offer code and origin are set; program, media and callback are left absent.
            return createSubscriptionLink(offerCode, Program.NO_ID, null, null, origin)
        }

        fun createSubscriptionLink(offerCode: String? = null,
                                   programId: Long = Program.NO_ID,
                                   mediaId: String? = null,
                                   urlToNavigateAfterSubscription: Uri? = null,
                                   origin: Origin = Origin.DEEPLINK): Uri {
            // A single code becomes a one-element list, and a null code becomes an empty list,
            // which leads to the no-offer branch of the list builder.
            return createSubscriptionLink(
                    offerCode?.let { listOf(it) } ?: emptyList(),
                    programId,
                    mediaId,
                    urlToNavigateAfterSubscription,
                    origin
            )
        }

        fun createSubscriptionLink(offerCodes: List<String>,
                                   programId: Long = Program.NO_ID,
                                   mediaId: String? = null,
                                   urlToNavigateAfterSubscription: Uri? = null,
                                   origin: Origin = Origin.DEEPLINK): Uri {
            val builder = Uri.Builder()
                    .scheme(scheme)
                    .authority(freemiumKey)

            // A media id takes precedence over the offers. When it is present, the offer codes and
            // program id are ignored.
            if (mediaId != null) {
                builder.appendPath(mediaIdKey).appendPath(mediaId)
            } else if (offerCodes.isNotEmpty()) {
                // All codes share one path segment, joined by commas. For example, ["a","b"] with
                // program 5 gives the path "/a,b/<programKey>/5".
                builder.appendPath(offerCodes.joinToString(","))

                // The program segments are added only in the offer branch, and only when the id is
                // not Program.NO_ID.
                if (programId != Program.NO_ID) {
                    builder.appendPath(programIdKey).appendPath(programId.toString())
                }
            }

            // origin is added on every path. With no media and no offers, the link is just
            // "<scheme>://<freemiumKey>?origin=...".
            builder.appendQueryParameter("origin", origin.getValue())

            if (urlToNavigateAfterSubscription != null) {
                // The callback is passed as a plain string, and Uri.Builder encodes it as a query
                // value.
                builder.appendQueryParameter("callbackUrl", urlToNavigateAfterSubscription.toString())
            }

            return builder.build()
        }

        @JvmStatic
        fun createSsoLink(): Uri {
            return Uri.parse("$scheme://$settingsSsoLoginKey")
        }

        @JvmStatic
        fun createSelectionFolderLink(service: Service?): Uri {
            val serviceCodeUrl = Service.getCodeUrl(service)
            // The fixed folder code "ma-selection" is used, not selectionKey, so the link points
            // at a folder under the service's code.
            return createFolderLink(serviceCodeUrl, "ma-selection")
        }

        fun createOnGoingSelectionFolderLink(service: Service?): Uri {
            val serviceCodeUrl = Service.getCodeUrl(service)
            // This is the same selection folder with the fixed sub-folder "en-cours" appended
            // through createFolderLink.
            return createFolderLink(serviceCodeUrl, "ma-selection", "en-cours")
        }

        fun createOperatorCastResolutionLink(): Uri {
            return Uri.parse("$scheme://$operatorCastResolutionKey")
        }

        @JvmStatic
        fun createBellaVioLink(uid: String,
                                  network: String,
                                  networkId: String,
                                  boxType: String,
                                  boxId: String): Uri {
            // The link has no path, only the five parameters in a fixed order, each one encoded by
            // Uri.Builder.
            return Uri.Builder()
                    .scheme(scheme)
                    .authority(bellaVioKey)
                    .apply {
                        appendQueryParameter("uid", uid)
                        appendQueryParameter("network", network)
                        appendQueryParameter("networkId", networkId)
                        appendQueryParameter("boxType", boxType)
                        appendQueryParameter("boxId", boxId)
                    }.build()

        }

    }
}
