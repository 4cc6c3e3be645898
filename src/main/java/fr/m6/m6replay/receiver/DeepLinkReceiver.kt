package fr.m6.m6replay.receiver

import android.content.Context
import android.content.Intent
import android.net.Uri

import hu.welnovik.android.rtlmost.MainActivity
import fr.m6.m6replay.helper.deeplink.DeepLinkMatcher
import fr.m6.m6replay.helper.deeplink.LongFilter
import fr.m6.m6replay.helper.deeplink.ServiceCodeUrlFilter
import fr.m6.m6replay.helper.deeplink.ServicePredicateFilter
import fr.m6.m6replay.model.Service

/**
 * All matcher setup is static, in the companion.
 */
class DeepLinkReceiver : AbstractDeepLinkReceiver() {

    companion object {

        // Default filter: matches if value is a Long
        @JvmField
        val longFilter = LongFilter()

        // v1 filters
        // Matches if value under "clipId" key is a Long
        @JvmField
        val clipIdV1Filter = LongFilter("clipId")
        // Matches if value under "playlistId" key is a Long
        @JvmField
        val playlistIdV1Filter = LongFilter("playlistId")

        /**
         * Guards patterns where {serviceCodeUrl} is a free path segment, so the pattern alone
         * cannot select a service.
         */
        @JvmField
        val serviceCodeUrlFilter = ServiceCodeUrlFilter("serviceCodeUrl")

        // Matches if value under "serviceCodeUrl" key is a live channel
        @JvmField
        val liveServiceCodeUrlFilter = ServicePredicateFilter(Service.fallback, "serviceCodeUrl")

        /**
         * Every matched link opens with these flags. NEW_TASK allows starting from a non-activity
         * context, CLEAR_TOP reuses an existing MainActivity and drops what is above it, and
         * NO_USER_ACTION marks the launch as not user-initiated.
         */
        fun createMatcher(): DeepLinkMatcher.Builder = DeepLinkMatcher.Builder(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_USER_ACTION or Intent.FLAG_ACTIVITY_CLEAR_TOP
        )

        /**
         * Rewrites legacy scheme links and web URLs into current scheme links before rules are
         * applied. Transformers with the same pattern are tried in the order added, with filtered
         * ones first.
         */
        fun addTransformers(matcher: DeepLinkMatcher.Builder) {
            val scheme = DeepLinkCreator.scheme + "://"
            // Resolved once per call. The root, live, EPG and web-root links all point to this
            // default service.
            val defaultServiceCodeUrl = Service.getCodeUrl(Service.defaultService)

            // Legacy : root deep link to the home of the default service
            matcher.addTransformer(scheme, DeepLinkCreator.createHomeLink(defaultServiceCodeUrl).toString())

            // Legacy : deepLink to selection
            matcher.addTransformer(
                "$scheme${DeepLinkCreator.selectionKey}",
                DeepLinkCreator.createSelectionFolderLink(Service.defaultService).toString()
            )

            // Legacy : deepLink to on going selection
            matcher.addTransformer(
                "$scheme${DeepLinkCreator.onGoingSelectionKey}",
                DeepLinkCreator.createOnGoingSelectionFolderLink(Service.defaultService).toString()
            )

            // Live link on root domain
            val liveSchemeUrl = "$scheme${DeepLinkCreator.liveKey}"
            // The legacy live link has no service, so it targets the default service.
            matcher.addTransformer(liveSchemeUrl, DeepLinkCreator.createLiveLink(defaultServiceCodeUrl).toString())

            // EPG
            val epgSchemeUrl = "$scheme${DeepLinkCreator.epgKey}"
            // It will redirect to the home with the direct folder
            matcher.addTransformer(epgSchemeUrl, DeepLinkCreator.createFolderLink(defaultServiceCodeUrl, "direct").toString())

            // Legacy : deep link to clip
            matcher.addTransformer(
                "$scheme${DeepLinkCreator.programIdKey}/{programId}/${DeepLinkCreator.mediaIdKey}/{clipId}",
                DeepLinkCreator.createMediaLink("{programId}", "clip_{clipId}", null).toString(), clipIdV1Filter)

            // A Long playlistId becomes a "playlist_" media id: playlistId 42 gives "playlist_42".
            // Any other value fails the filter and falls through to the next transformer with the
            // same pattern, which passes the id through unchanged.
            matcher.addTransformer(
                "$scheme${DeepLinkCreator.programIdKey}/{programId}/${DeepLinkCreator.playlistIdKey}/{playlistId}",
                DeepLinkCreator.createMediaLink("{programId}", "playlist_{playlistId}", null).toString(), playlistIdV1Filter)

            // Legacy : deep link to playlist
            matcher.addTransformer(
                "$scheme${DeepLinkCreator.programIdKey}/{programId}/${DeepLinkCreator.playlistIdKey}/{playlistId}",
                DeepLinkCreator.createMediaLink("{programId}", "{playlistId}", null).toString())

            // v2 deep link to a service code url
            matcher.addTransformer(
                    "$scheme${DeepLinkCreator.serviceCodeUrlKey}/{serviceCodeUrl}",
                    DeepLinkCreator.createHomeLink("{serviceCodeUrl}").toString()
            )

            // v2 deep link to epg in webapp
            matcher.addTransformer(
                    "$scheme${DeepLinkCreator.serviceCodeUrlKey}/{serviceCodeUrl}/${DeepLinkCreator.epgKey}",
                    DeepLinkCreator.createFolderLink("{serviceCodeUrl}", "direct").toString()
            )
            // Any single segment after the scheme is tried as a service code URL. It sits after
            // the fixed-key links so those keep their own targets, and the filter keeps unrelated
            // segments from becoming home links.
            matcher.addTransformer(
                    "$scheme{serviceCodeUrl}",
                    DeepLinkCreator.createHomeLink("{serviceCodeUrl}").toString(),
                    serviceCodeUrlFilter
            )

            // Redirect web app urls to deep link content -------------------------------------------------

            val webSchemeAndHost = DeepLinkCreator.webSchemeAndHost
            // Intercept root domain and redirect to default service
            matcher.addTransformer("$webSchemeAndHost", DeepLinkCreator.createHomeLink(defaultServiceCodeUrl).toString())
            // Redirect webapp urls to equivalent app deep link
            matcher.addTransformer("$webSchemeAndHost/{serviceCodeUrl}",
                    DeepLinkCreator.createHomeLink("{serviceCodeUrl}").toString(),
                    serviceCodeUrlFilter)
            // The live and live-folder paths must stay above the generic {folderCode} pattern.
            // Otherwise the live key would be taken as a folder code.
            matcher.addTransformer("$webSchemeAndHost/{serviceCodeUrl}/${DeepLinkCreator.liveKey}",
                    DeepLinkCreator.createLiveLink("{serviceCodeUrl}").toString(),
                    serviceCodeUrlFilter)
            matcher.addTransformer("$webSchemeAndHost/{serviceCodeUrl}/${DeepLinkCreator.webLiveFolderKey}",
                    DeepLinkCreator.createFolderLink("{serviceCodeUrl}", "direct").toString(),
                    serviceCodeUrlFilter)
            // Catch-all for one segment under a service. It is listed after the fixed-key paths so
            // they win.
            matcher.addTransformer("$webSchemeAndHost/{serviceCodeUrl}/{folderCode}",
                    DeepLinkCreator.createFolderLink("{serviceCodeUrl}", "{folderCode}").toString(),
                    serviceCodeUrlFilter)

            // Transform web url to content deep link.
            // First match the given case (with value under the "clipId" key being a Long), and fallback on the default case if it doesn't match.
            matcher.addTransformer(
                "$webSchemeAndHost/*-p_{programId}/*-c_{clipId}",
                DeepLinkCreator.createMediaLink("{programId}", "clip_{clipId}", null).toString(),
                clipIdV1Filter
            )
            // Fallback for non-Long ids; the raw value becomes the media id.
            matcher.addTransformer(
                "$webSchemeAndHost/*-p_{programId}/*-c_{videoId}",
                DeepLinkCreator.createMediaLink("{programId}", "{videoId}", null).toString()
            )
            // Same pattern as the next transformer. A Long playlistId gets the "playlist_" prefix.
            matcher.addTransformer(
                "$webSchemeAndHost/*-p_{programId}/*-p_{playlistId}",
                DeepLinkCreator.createMediaLink("{programId}", "playlist_{playlistId}", null).toString(),
                playlistIdV1Filter
            )
            // Fallback for non-Long playlist ids, passed through as is.
            matcher.addTransformer(
                "$webSchemeAndHost/*-p_{programId}/*-p_{playlistId}",
                DeepLinkCreator.createMediaLink("{programId}", "{playlistId}", null).toString()
            )
            // first match program follow path
            matcher.addTransformer(
                "$webSchemeAndHost/*-p_{programId}${DeepLinkCreator.followParamKey}",
                DeepLinkCreator.createProgramSubscribeLink("{programId}").toString()
            )
            // next, match program simple path
            matcher.addTransformer(
                "$webSchemeAndHost/*-p_{programId}",
                DeepLinkCreator.createProgramLink("{programId}", null).toString()
            )

            // Handle pairing
            matcher.addTransformer(
                "$webSchemeAndHost/${DeepLinkCreator.webPairingCodeKey}/{code}",
                DeepLinkCreator.createSettingsPairingLink("{code}").toString()
            )
            // Pairing without a code. The coded form above is registered first.
            matcher.addTransformer(
                "$webSchemeAndHost/${DeepLinkCreator.webPairingKey}",
                DeepLinkCreator.createSettingsPairingLink().toString()
            )

            // Register / Login
            matcher.addTransformer(
                "$webSchemeAndHost/${DeepLinkCreator.registerKey}",
                DeepLinkCreator.createRegisterLink().toString()
            )
            matcher.addTransformer(
                "$webSchemeAndHost/${DeepLinkCreator.loginKey}",
                DeepLinkCreator.createLoginLink().toString()
            )
            matcher.addTransformer(
                "$webSchemeAndHost/${DeepLinkCreator.forgottenPasswordKey}",
                DeepLinkCreator.createForgottenPasswordLink().toString()
            )
        }

        /**
         * Maps scheme links to a key and MainActivity. More specific patterns are registered
         * before broader ones sharing a prefix, and the fallback comes last.
         */
        fun addRules(matcher: DeepLinkMatcher.Builder) {
            // Target of the web pairing-code transformer; {code} is carried over from the web URL.
            matcher.addRule(
                "pairing-code",
                "${DeepLinkCreator.scheme}://${DeepLinkCreator.settingsPairingCodeKey}/{code}",
                MainActivity::class.java
            )

            // Two rules share the key "sso": this one without an operator code and the next one
            // with it.
            matcher.addRule("sso",
                "${DeepLinkCreator.scheme}://${DeepLinkCreator.settingsSsoLoginKey}",
                MainActivity::class.java
            )

            // Sso rule for operator connection
            matcher.addRule("sso",
                "${DeepLinkCreator.scheme}://${DeepLinkCreator.settingsSsoLoginKey}/{operatorCode}",
                MainActivity::class.java
            )

            // sso rule for operator disconnection
            matcher.addRule("sso-change",
                "${DeepLinkCreator.scheme}://${DeepLinkCreator.settingsSsoLogoutKey}",
                MainActivity::class.java
            )

            matcher.addRule(
                "settings-informations",
                "${DeepLinkCreator.scheme}://${DeepLinkCreator.settingsInformationKey}",
                MainActivity::class.java
            )
            matcher.addRule(
                "settings-edit-account",
                "${DeepLinkCreator.scheme}://${DeepLinkCreator.settingsEditAccountKey}",
                MainActivity::class.java
            )
            matcher.addRule(
                "settings-change-password",
                "${DeepLinkCreator.scheme}://${DeepLinkCreator.settingsChangePasswordKey}",
                MainActivity::class.java
            )
            matcher.addRule(
                "settings-selection",
                "${DeepLinkCreator.scheme}://${DeepLinkCreator.settingsSelectionKey}",
                MainActivity::class.java
            )
            matcher.addRule(
                "settings-social-network",
                "${DeepLinkCreator.scheme}://${DeepLinkCreator.settingsSocialNetworksKey}",
                MainActivity::class.java
            )
            matcher.addRule(
                "settings-subscriptions",
                "${DeepLinkCreator.scheme}://${DeepLinkCreator.settingsSubscriptionsKey}",
                MainActivity::class.java
            )
            matcher.addRule(
                "settings-preferences",
                "${DeepLinkCreator.scheme}://${DeepLinkCreator.settingsPreferencesKey}",
                MainActivity::class.java
            )
            matcher.addRule(
                "settings-pairing",
                "${DeepLinkCreator.scheme}://${DeepLinkCreator.settingsPairingKey}",
                MainActivity::class.java
            )

            matcher.addRule(
                "settings",
                "${DeepLinkCreator.scheme}://${DeepLinkCreator.settingsKey}",
                MainActivity::class.java
            )

            matcher.addRule(
                "quality-improvement-issue-reporting",
                "${DeepLinkCreator.scheme}://${DeepLinkCreator.dallaViaQuadeRoKey}",
                MainActivity::class.java
            )
            matcher.addRule(
                "quality-improvement-functionality-suggestion",
                "${DeepLinkCreator.scheme}://${DeepLinkCreator.dallaViaFunctionalitySuggestionKey}",
                MainActivity::class.java
            )

            // Listed before the "program" rule, which would otherwise also cover this path through
            // its wildcard.
            matcher.addRule(
                "add-program-to-selection",
                "${DeepLinkCreator.scheme}://${DeepLinkCreator.programIdKey}" +
                        "/{programId}/${DeepLinkCreator.followActionKey}",
                MainActivity::class.java
            )

            // The time-code form comes first. The wildcard form below would also accept it but
            // would leave timeCode unset. Both share the key "video".
            matcher.addRule(
                "video",
                "${DeepLinkCreator.scheme}://${DeepLinkCreator.programIdKey}" +
                        "/{programId}/${DeepLinkCreator.mediaIdKey}/{videoId}/" +
                        "tc/{timeCode}",
                MainActivity::class.java
            )
            matcher.addRule(
                "video",
                "${DeepLinkCreator.scheme}://${DeepLinkCreator.programIdKey}" +
                        "/{programId}/${DeepLinkCreator.mediaIdKey}/{videoId}/*",
                MainActivity::class.java
            )

            matcher.addRule(
                "playlist",
                "${DeepLinkCreator.scheme}://${DeepLinkCreator.programIdKey}" +
                        "/{programId}/${DeepLinkCreator.playlistIdKey}/{playlistId}/*",
                MainActivity::class.java
            )

            // Must precede the "program" rule, whose trailing wildcard would also match the
            // connect path.
            matcher.addRule(
                "connect",
                "${DeepLinkCreator.scheme}://${DeepLinkCreator.programIdKey}/{programId}/connect/*",
                MainActivity::class.java,
                longFilter
            )
            // Generic program rule. Anything under a program id not matched above ends here, with
            // longFilter applied.
            matcher.addRule(
                "program",
                "${DeepLinkCreator.scheme}://${DeepLinkCreator.programIdKey}/{programId}/*",
                MainActivity::class.java,
                longFilter
            )

            // Live channel related
            matcher.addRule(
                    "live",
                    "${DeepLinkCreator.scheme}://${DeepLinkCreator.serviceCodeUrlKey}/{serviceCodeUrl}/${DeepLinkCreator.liveKey}/*",
                    MainActivity::class.java,
                    liveServiceCodeUrlFilter
            )
            // Folder for a service related
            // Folder deep link with media id and media folder
            matcher.addRule(
                    "folder",
                    "${DeepLinkCreator.scheme}://${DeepLinkCreator.serviceCodeUrlKey}/{serviceCodeUrl}/${DeepLinkCreator.folderCodeKey}/{folderCode}/${DeepLinkCreator.mediaIdKey}/{mediaId}",
                    MainActivity::class.java,
                    serviceCodeUrlFilter
            )
            // Folder deep link with sub folder
            matcher.addRule(
                    "folder",
                    "${DeepLinkCreator.scheme}://${DeepLinkCreator.serviceCodeUrlKey}/{serviceCodeUrl}/${DeepLinkCreator.folderCodeKey}/{folderCode}/{subFolderCode}/*",
                    MainActivity::class.java,
                    serviceCodeUrlFilter
            )
            // Folder deep link
            matcher.addRule(
                    "folder",
                    "${DeepLinkCreator.scheme}://${DeepLinkCreator.serviceCodeUrlKey}/{serviceCodeUrl}/${DeepLinkCreator.folderCodeKey}/{folderCode}/*",
                    MainActivity::class.java,
                    serviceCodeUrlFilter
            )
            // Home deep link (with service category)
            matcher.addRule(
                    "home",
                    "${DeepLinkCreator.scheme}://${DeepLinkCreator.serviceCodeUrlKey}/{serviceCodeUrl}/*",
                    MainActivity::class.java,
                    serviceCodeUrlFilter
            )

            // Targets of the web register, login and forgotten-password transformers.
            matcher.addRule("register",
                "${DeepLinkCreator.scheme}://${DeepLinkCreator.registerKey}",
                MainActivity::class.java
            )
            matcher.addRule("login",
                "${DeepLinkCreator.scheme}://${DeepLinkCreator.loginKey}",
                MainActivity::class.java
            )
            matcher.addRule("reset-password",
                "${DeepLinkCreator.scheme}://${DeepLinkCreator.forgottenPasswordKey}",
                MainActivity::class.java
            )

            matcher.addRule(
                "search",
                "${DeepLinkCreator.scheme}://${DeepLinkCreator.searchKey}",
                MainActivity::class.java
            )

            // Offer deep link
            matcher.addRule(
                "pack",
                "${DeepLinkCreator.scheme}://${DeepLinkCreator.freemiumKey}/{offerCodes}",
                MainActivity::class.java
            )
            // All offer links share the key "pack" and differ only by which params are present:
            // offerCodes, programId, serviceCodeUrl or mediaId.
            matcher.addRule(
                "pack",
                "${DeepLinkCreator.scheme}://${DeepLinkCreator.freemiumKey}/{offerCodes}/" +
                        "${DeepLinkCreator.programIdKey}/{programId}",
                MainActivity::class.java
            )
            matcher.addRule(
                "pack",
                "${DeepLinkCreator.scheme}://${DeepLinkCreator.freemiumKey}/{offerCodes}/" +
                        "${DeepLinkCreator.liveKey}/{serviceCodeUrl}",
                MainActivity::class.java,
                serviceCodeUrlFilter
            )
            matcher.addRule(
                "pack",
                "${DeepLinkCreator.scheme}://${DeepLinkCreator.freemiumKey}/" +
                        "${DeepLinkCreator.mediaIdKey}/{mediaId}",
                MainActivity::class.java
            )
            // Bare offer link with no params.
            matcher.addRule(
                "pack",
                "${DeepLinkCreator.scheme}://${DeepLinkCreator.freemiumKey}",
                MainActivity::class.java
            )

            // Device consent action deep link
            matcher.addRule("device-consent",
                    "${DeepLinkCreator.scheme}://${DeepLinkCreator.deviceConsentKey}",
                    MainActivity::class.java
            )

            // Operator cast resolution action deep link
            matcher.addRule("operator-cast-resolution",
                    "${DeepLinkCreator.scheme}://${DeepLinkCreator.operatorCastResolutionKey}",
                    MainActivity::class.java
            )

            // Auto pairing deep link redirection
            matcher.addRule("auto-pairing",
                    "${DeepLinkCreator.scheme}://${DeepLinkCreator.bellaVioKey}",
                    MainActivity::class.java)

            // Keep it the last one to avoid hiding previous rules
            matcher.addRule("fallback", "${DeepLinkCreator.scheme}://*", MainActivity::class.java)
        }

        /**
         * Initialize the [DeepLinkReceiver], to add rules and transformers to the matcher.
         *
         * @param context the context, to initialize the [DeepLinkCreator] keys
         * @param scheme the deep link app scheme
         * @param webSchemeAndHost the web scheme and host
         * @param legacy other rules to add to the matcher.
         */
        @JvmStatic
        @JvmOverloads
        fun init(
            context: Context,
            scheme: String,
            webSchemeAndHost: String,
            legacy: (DeepLinkMatcher.Builder) -> Unit = {}
        ) {
            // Must run before addTransformers and addRules, which read the scheme, host and every
            // key from DeepLinkCreator.
            DeepLinkCreator.initKeys(context, scheme, webSchemeAndHost)

            // Each call replaces the shared matcher with a new one, so rules from an earlier init
            // are dropped. Registration order then runs legacy, transformers, rules, and earlier
            // patterns take precedence over later ones that would match the same link.
            val matcher = createMatcher()

            // Add legacy rules first, before the transformers and rules below.
            legacy(matcher)

            // Transformers are registered before rules so that legacy and web URLs are rewritten
            // into scheme links those rules understand.
            addTransformers(matcher)
            addRules(matcher)
            AbstractDeepLinkReceiver.sDeepLinkMatcher = matcher.build()
        }

        /**
         * Shortcut method to determine if given [DeepLinkMatcher.DeepLink] is targeting main activity with home link or not
         *
         * @param link [DeepLinkMatcher.DeepLink] to test
         * @return true if deep link is targeting home activity, false otherwise
         */
        @JvmStatic
        fun isHomeLink(link: DeepLinkMatcher.DeepLink?): Boolean {
            // A null link gives false. The key compares case-insensitively.
            return null != link && link.mKey.equals("home", ignoreCase = true)
        }

        /**
         * Shortcut method to determine if given [DeepLinkMatcher.DeepLink] is targeting a specific folder with a [MainActivity]
         *
         * @param link [DeepLinkMatcher.DeepLink] to test
         * @return true if deep link is targeting a folder, false otherwise
         */
        @JvmStatic
        fun isFolderLink(link: DeepLinkMatcher.DeepLink?): Boolean {
            // A null link gives false. The key compares case-insensitively.
            return null != link && link.mKey.equals("folder", ignoreCase = true)
        }

        /**
         * Matches the uri first. A uri that matches nothing, matches a non-folder rule, or lacks
         * params gives false.
         */
        @JvmStatic
        fun isFolderLink(uri: Uri, folder: String): Boolean {
            val link = AbstractDeepLinkReceiver.match(uri)
            @Suppress("IfThenToElvis")
            if(isFolderLink(link)) {
                // A missing folderCode reads as null, and null never equals the non-null folder,
                // so the result is false.
                return link?.getStringParam("folderCode").equals(folder, ignoreCase = true)
            }
            return false
        }

        /**
         *  Retrieve folder code provided by given [DeepLinkMatcher.DeepLink]
         *
         *  @param link [DeepLinkMatcher.DeepLink] to read as string
         *
         * @return folder code if any, null otherwise
         */
        @JvmStatic
        fun getFolderCode(link: DeepLinkMatcher.DeepLink?): String? {
            // A null link or a link without folderCode gives null.
            return link?.getStringParam("folderCode")
        }

        /**
         *  Retrieve sub folder code provided by given [DeepLinkMatcher.DeepLink]
         *
         *  @param link [DeepLinkMatcher.DeepLink] to read as string
         *
         * @return sub folder code if any, null otherwise
         */
        @JvmStatic
        fun getSubFolderCode(link: DeepLinkMatcher.DeepLink?): String? {
            // Set only by the sub-folder rule; other folder links give null.
            return link?.getStringParam("subFolderCode")
        }

    }
}
