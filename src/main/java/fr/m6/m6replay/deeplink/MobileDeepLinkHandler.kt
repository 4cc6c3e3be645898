/*
 * Sets up deep-link matching for the app: init hands the scheme and web host to DeepLinkCreator,
 * then fills one DeepLinkMatcher.Builder with transformers and rules and passes the built matcher
 * to DeepLinkHandler. Transformers pair an incoming pattern, on either the app scheme or the web
 * host, with a target link built by DeepLinkCreator. Rules pair app-scheme patterns with a key and
 * MainActivity. Shared filter fields narrow some patterns by service code or id. The isFolderLink
 * and getFolderCode helpers read the key and params of matched links, and isFolderLink(uri,
 * folder) gets its match through DeepLinkHandler.
 */
package fr.m6.m6replay.deeplink

import android.content.Context
import android.net.Uri
import fr.m6.m6replay.activity.MainActivity
import fr.m6.m6replay.helper.deeplink.DeepLinkMatcher
import fr.m6.m6replay.helper.deeplink.LongFilter
import fr.m6.m6replay.helper.deeplink.ServiceCodeUrlFilter
import fr.m6.m6replay.helper.deeplink.ServicePredicateFilter
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.util.Origin

object MobileDeepLinkHandler {

    /**
     * Unnamed LongFilter, used only by the connect and program rules, both on {programId}.
     */
    private val longFilter = LongFilter()
    /**
     * Passed to the transformers that turn a clip id into a "clip_" media id, on both the scheme
     * and web patterns.
     */
    private val clipIdV1Filter = LongFilter("clipId")
    /**
     * Passed to the transformers that turn a playlist id into a "playlist_" media id.
     */
    private val playlistIdV1Filter = LongFilter("playlistId")
    /**
     * Used by the transformers and the folder, home and pack rules that take a {serviceCodeUrl}
     * segment.
     */
    private val serviceCodeUrlFilter = ServiceCodeUrlFilter("serviceCodeUrl")
    /**
     * Shared filter instances. This one accepts only services passing Service.fallback and
     * is used by the "live" rule.
     */
    private val liveServiceCodeUrlFilter = ServicePredicateFilter(
        Service.fallback,
        "serviceCodeUrl"
    )


    /**
     * The steps run in a fixed order: keys first, because createMatcherBuilder, addTransformers
     * and addRules all read DeepLinkCreator.scheme, webSchemeAndHost and its key values.
     * Transformers are added before rules, and the builder is built and handed to DeepLinkHandler
     * only once both are in.
     */
    @JvmStatic
    fun init(context: Context, scheme: String, webSchemeAndHost: String) {
        DeepLinkCreator.initKeys(context, scheme, webSchemeAndHost)
        val builder = createMatcherBuilder()
        addTransformers(builder)
        addRules(builder)
        DeepLinkHandler.init(builder.build())
    }

    /**
     * Returns a fresh builder on every call, and init fills it once.
     */
    fun createMatcherBuilder(): DeepLinkMatcher.Builder {
        // Intent flags used when launching the matched activity
        return DeepLinkMatcher.Builder(335806464)
    }

    fun addTransformers(builder: DeepLinkMatcher.Builder) {
        // Android build url
        builder.addTransformer(DeepLinkCreator.scheme + "://", DeepLinkCreator.createHomeLink(Service.getCodeUrl(Service.defaultService)).toString())
        // Scheme-only shortcuts resolve to the destinations of Service.defaultService.
        builder.addTransformer(DeepLinkCreator.scheme + "://" + DeepLinkCreator.selectionKey, DeepLinkCreator.createSelectionFolderLink(Service.defaultService).toString())
        // Unlike its neighbours, this passes Service.defaultService itself rather than its code
        // url.
        builder.addTransformer(DeepLinkCreator.scheme + "://" + DeepLinkCreator.onGoingSelectionKey, DeepLinkCreator.createOnGoingSelectionFolderLink(Service.defaultService).toString())
        builder.addTransformer(DeepLinkCreator.scheme + "://" + DeepLinkCreator.liveKey, DeepLinkCreator.createLiveLink(Service.getCodeUrl(Service.defaultService), Origin.DEEPLINK).toString())
        builder.addTransformer(DeepLinkCreator.scheme + "://" + DeepLinkCreator.epgKey, DeepLinkCreator.createFolderLink(Service.getCodeUrl(Service.defaultService), "direct").toString())
        // Placeholder names such as {programId} and {clipId} are passed to DeepLinkCreator where
        // real values would go, so the target uses the same names as the pattern. The clip id is
        // prefixed, so clip 42 becomes media id "clip_42".
        builder.addTransformer(DeepLinkCreator.scheme + "://" + DeepLinkCreator.programIdKey + "/{programId}/" + DeepLinkCreator.mediaIdKey + "/{clipId}", DeepLinkCreator.createMediaLink("{programId}", "clip_{clipId}", null).toString(), clipIdV1Filter)
        builder.addTransformer(DeepLinkCreator.scheme + "://" + DeepLinkCreator.programIdKey + "/{programId}/" + DeepLinkCreator.playlistIdKey + "/{playlistId}", DeepLinkCreator.createMediaLink("{programId}", "playlist_{playlistId}", null).toString(), playlistIdV1Filter)
        // Same pattern as the line above, but with no filter, and the playlist id goes into the
        // media link unchanged, without the "playlist_" prefix.
        builder.addTransformer(DeepLinkCreator.scheme + "://" + DeepLinkCreator.programIdKey + "/{programId}/" + DeepLinkCreator.playlistIdKey + "/{playlistId}", DeepLinkCreator.createMediaLink("{programId}", "{playlistId}", null).toString())

        builder.addTransformer(DeepLinkCreator.scheme + "://" + DeepLinkCreator.serviceCodeUrlKey + "/{serviceCodeUrl}", DeepLinkCreator.createHomeLink("{serviceCodeUrl}").toString())
        builder.addTransformer(DeepLinkCreator.scheme + "://" + DeepLinkCreator.serviceCodeUrlKey + "/{serviceCodeUrl}/" + DeepLinkCreator.epgKey, DeepLinkCreator.createFolderLink("{serviceCodeUrl}", "direct").toString())
        builder.addTransformer(DeepLinkCreator.scheme + "://{serviceCodeUrl}", DeepLinkCreator.createHomeLink("{serviceCodeUrl}").toString(), serviceCodeUrlFilter)

        // web build url
        builder.addTransformer(DeepLinkCreator.webSchemeAndHost, DeepLinkCreator.createHomeLink(Service.getCodeUrl(Service.defaultService)).toString())
        // Every web pattern below starts with webSchemeAndHost, and those that take a service code
        // are checked by serviceCodeUrlFilter.
        builder.addTransformer(DeepLinkCreator.webSchemeAndHost + "/{serviceCodeUrl}", DeepLinkCreator.createHomeLink("{serviceCodeUrl}").toString(), serviceCodeUrlFilter)
        builder.addTransformer(DeepLinkCreator.webSchemeAndHost + "/{serviceCodeUrl}/" + DeepLinkCreator.liveKey, DeepLinkCreator.createLiveLink("{serviceCodeUrl}", Origin.DEEPLINK).toString(), serviceCodeUrlFilter)
        builder.addTransformer(DeepLinkCreator.webSchemeAndHost + "/{serviceCodeUrl}/" + DeepLinkCreator.webLiveFolderKey, DeepLinkCreator.createFolderLink("{serviceCodeUrl}", "direct").toString(), serviceCodeUrlFilter)
        // Listed after the live and live-folder patterns, which also fit this two-segment shape;
        // here the second segment becomes the folder code.
        builder.addTransformer(DeepLinkCreator.webSchemeAndHost + "/{serviceCodeUrl}/{folderCode}", DeepLinkCreator.createFolderLink("{serviceCodeUrl}", "{folderCode}").toString(), serviceCodeUrlFilter)
        // Web media paths use "-p_" and "-c_" markers after a wildcard. This filtered version
        // prefixes the id with "clip_", and the next line copies {videoId} as is.
        builder.addTransformer(DeepLinkCreator.webSchemeAndHost + "/*-p_{programId}/*-c_{clipId}", DeepLinkCreator.createMediaLink("{programId}", "clip_{clipId}", null).toString(), clipIdV1Filter)
        builder.addTransformer(DeepLinkCreator.webSchemeAndHost + "/*-p_{programId}/*-c_{videoId}", DeepLinkCreator.createMediaLink("{programId}", "{videoId}", null).toString())
        // Same pattern twice: first with playlistIdV1Filter and the "playlist_" prefix, then with
        // no filter and the id copied unchanged.
        builder.addTransformer(DeepLinkCreator.webSchemeAndHost + "/*-p_{programId}/*-p_{playlistId}", DeepLinkCreator.createMediaLink("{programId}", "playlist_{playlistId}", null).toString(), playlistIdV1Filter)
        builder.addTransformer(DeepLinkCreator.webSchemeAndHost + "/*-p_{programId}/*-p_{playlistId}", DeepLinkCreator.createMediaLink("{programId}", "{playlistId}", null).toString())
        // followParamKey is appended with no slash, and this pattern is listed before the plain
        // program pattern, which it would also fit.
        builder.addTransformer(DeepLinkCreator.webSchemeAndHost + "/*-p_{programId}" + DeepLinkCreator.followParamKey, DeepLinkCreator.createProgramSubscribeLink("{programId}").toString())
        builder.addTransformer(DeepLinkCreator.webSchemeAndHost + "/*-p_{programId}", DeepLinkCreator.createProgramLink("{programId}", null).toString())
        builder.addTransformer(DeepLinkCreator.webSchemeAndHost + "/" + DeepLinkCreator.webPairingCodeKey + "/{code}", Uri.parse(DeepLinkCreator.scheme + "://" + DeepLinkCreator.settingsPairingCodeKey + "/{code}").toString())
        builder.addTransformer(DeepLinkCreator.webSchemeAndHost + "/" + DeepLinkCreator.webPairingKey, DeepLinkCreator.createSettingsPairingLink().toString())
        // The register target is also built by hand, with an empty callbackUrl query parameter.
        builder.addTransformer(DeepLinkCreator.webSchemeAndHost + "/" + DeepLinkCreator.registerKey, Uri.parse(DeepLinkCreator.scheme + "://" + DeepLinkCreator.registerKey + "?callbackUrl=").toString())
        builder.addTransformer(DeepLinkCreator.webSchemeAndHost + "/" + DeepLinkCreator.loginKey, DeepLinkCreator.createLoginLink(null).toString())
        builder.addTransformer(DeepLinkCreator.webSchemeAndHost + "/" + DeepLinkCreator.forgottenPasswordKey, Uri.parse(DeepLinkCreator.scheme + "://" + DeepLinkCreator.forgottenPasswordKey).toString())
    }

    /**
     * Several rules share a key ("sso", "video", "folder", "pack"): the key names the destination,
     * and the patterns differ only in which params they carry. Longer, more specific patterns are
     * listed before shorter wildcard ones that would also fit, and the catch-all fallback comes
     * last.
     */
    fun addRules(builder: DeepLinkMatcher.Builder) {
        // Target of the web pairing-code transformer.
        builder.addRule("pairing-code", DeepLinkCreator.scheme + "://" + DeepLinkCreator.settingsPairingCodeKey + "/{code}", MainActivity::class.java)
        builder.addRule("sso", DeepLinkCreator.scheme + "://" + DeepLinkCreator.settingsSsoLoginKey, MainActivity::class.java)
        builder.addRule("sso", DeepLinkCreator.scheme + "://" + DeepLinkCreator.settingsSsoLoginKey + "/{operatorCode}", MainActivity::class.java)
        builder.addRule("sso-change", DeepLinkCreator.scheme + "://" + DeepLinkCreator.settingsSsoLogoutKey, MainActivity::class.java)
        builder.addRule("settings-informations", DeepLinkCreator.scheme + "://" + DeepLinkCreator.settingsInformationKey, MainActivity::class.java)
        builder.addRule("settings-edit-account", DeepLinkCreator.scheme + "://" + DeepLinkCreator.settingsEditAccountKey, MainActivity::class.java)
        builder.addRule("settings-change-password", DeepLinkCreator.scheme + "://" + DeepLinkCreator.settingsChangePasswordKey, MainActivity::class.java)
        builder.addRule("settings-selection", DeepLinkCreator.scheme + "://" + DeepLinkCreator.settingsSelectionKey, MainActivity::class.java)
        builder.addRule("settings-social-network", DeepLinkCreator.scheme + "://" + DeepLinkCreator.settingsSocialNetworksKey, MainActivity::class.java)
        builder.addRule("settings-subscriptions", DeepLinkCreator.scheme + "://" + DeepLinkCreator.settingsSubscriptionsKey, MainActivity::class.java)
        builder.addRule("settings-preferences", DeepLinkCreator.scheme + "://" + DeepLinkCreator.settingsPreferencesKey, MainActivity::class.java)
        builder.addRule("settings-pairing", DeepLinkCreator.scheme + "://" + DeepLinkCreator.settingsPairingKey, MainActivity::class.java)
        builder.addRule("settings", DeepLinkCreator.scheme + "://" + DeepLinkCreator.settingsKey, MainActivity::class.java)
        builder.addRule("quality-improvement-issue-reporting", DeepLinkCreator.scheme + "://" + DeepLinkCreator.dallaViaQuadeRoKey, MainActivity::class.java)
        builder.addRule("quality-improvement-functionality-suggestion", DeepLinkCreator.scheme + "://" + DeepLinkCreator.dallaViaFunctionalitySuggestionKey, MainActivity::class.java)
        // Listed before the "video", "playlist", "connect" and "program" patterns, which share the
        // programIdKey/{programId} prefix.
        builder.addRule("add-program-to-selection", DeepLinkCreator.scheme + "://" + DeepLinkCreator.programIdKey + "/{programId}/" + DeepLinkCreator.followActionKey, MainActivity::class.java)
        // The time-code form comes before the wildcard form of the same "video" key.
        builder.addRule("video", DeepLinkCreator.scheme + "://" + DeepLinkCreator.programIdKey + "/{programId}/" + DeepLinkCreator.mediaIdKey + "/{videoId}/tc/{timeCode}", MainActivity::class.java)
        builder.addRule("video", DeepLinkCreator.scheme + "://" + DeepLinkCreator.programIdKey + "/{programId}/" + DeepLinkCreator.mediaIdKey + "/{videoId}/*", MainActivity::class.java)
        builder.addRule("playlist", DeepLinkCreator.scheme + "://" + DeepLinkCreator.programIdKey + "/{programId}/" + DeepLinkCreator.playlistIdKey + "/{playlistId}/*", MainActivity::class.java)
        // "connect" is listed before "program", whose trailing wildcard would also fit a connect
        // path. Both check {programId} with longFilter.
        builder.addRule("connect", DeepLinkCreator.scheme + "://" + DeepLinkCreator.programIdKey + "/{programId}/connect/*", MainActivity::class.java, longFilter)
        builder.addRule("program", DeepLinkCreator.scheme + "://" + DeepLinkCreator.programIdKey + "/{programId}/*", MainActivity::class.java, longFilter)
        // Only services accepted by Service.fallback match here. Other service codes fall
        // through to the rules below.
        builder.addRule("live", DeepLinkCreator.scheme + "://" + DeepLinkCreator.serviceCodeUrlKey + "/{serviceCodeUrl}/" + DeepLinkCreator.liveKey + "/*", MainActivity::class.java, liveServiceCodeUrlFilter)
        // Three "folder" patterns run from most to least specific: folder with media id, folder
        // with sub-folder, then folder alone. All three carry the folderCode param that
        // isFolderLink(uri, folder) compares.
        builder.addRule("folder", DeepLinkCreator.scheme + "://" + DeepLinkCreator.serviceCodeUrlKey + "/{serviceCodeUrl}/" + DeepLinkCreator.folderCodeKey + "/{folderCode}/" + DeepLinkCreator.mediaIdKey + "/{mediaId}", MainActivity::class.java, serviceCodeUrlFilter)
        builder.addRule("folder", DeepLinkCreator.scheme + "://" + DeepLinkCreator.serviceCodeUrlKey + "/{serviceCodeUrl}/" + DeepLinkCreator.folderCodeKey + "/{folderCode}/{subFolderCode}/*", MainActivity::class.java, serviceCodeUrlFilter)
        builder.addRule("folder", DeepLinkCreator.scheme + "://" + DeepLinkCreator.serviceCodeUrlKey + "/{serviceCodeUrl}/" + DeepLinkCreator.folderCodeKey + "/{folderCode}/*", MainActivity::class.java, serviceCodeUrlFilter)
        // Generic service home, after the live and folder rules that share its prefix.
        builder.addRule("home", DeepLinkCreator.scheme + "://" + DeepLinkCreator.serviceCodeUrlKey + "/{serviceCodeUrl}/*", MainActivity::class.java, serviceCodeUrlFilter)
        builder.addRule("register", DeepLinkCreator.scheme + "://" + DeepLinkCreator.registerKey, MainActivity::class.java)
        builder.addRule("login", DeepLinkCreator.scheme + "://" + DeepLinkCreator.loginKey, MainActivity::class.java)
        builder.addRule("reset-password", DeepLinkCreator.scheme + "://" + DeepLinkCreator.forgottenPasswordKey, MainActivity::class.java)
        builder.addRule("search", DeepLinkCreator.scheme + "://" + DeepLinkCreator.searchKey, MainActivity::class.java)
        // Five "pack" variants under freemiumKey: with offer codes alone, with a program, with a
        // live service (service code checked by serviceCodeUrlFilter), with a media id and no
        // offer codes, or bare.
        builder.addRule("pack", DeepLinkCreator.scheme + "://" + DeepLinkCreator.freemiumKey + "/{offerCodes}", MainActivity::class.java)
        builder.addRule("pack", DeepLinkCreator.scheme + "://" + DeepLinkCreator.freemiumKey + "/{offerCodes}/" + DeepLinkCreator.programIdKey + "/{programId}", MainActivity::class.java)
        builder.addRule("pack", DeepLinkCreator.scheme + "://" + DeepLinkCreator.freemiumKey + "/{offerCodes}/" + DeepLinkCreator.liveKey + "/{serviceCodeUrl}", MainActivity::class.java, serviceCodeUrlFilter)
        builder.addRule("pack", DeepLinkCreator.scheme + "://" + DeepLinkCreator.freemiumKey + "/" + DeepLinkCreator.mediaIdKey + "/{mediaId}", MainActivity::class.java)
        builder.addRule("pack", DeepLinkCreator.scheme + "://" + DeepLinkCreator.freemiumKey, MainActivity::class.java)
        builder.addRule("device-consent", DeepLinkCreator.scheme + "://" + DeepLinkCreator.deviceConsentKey, MainActivity::class.java)
        builder.addRule("operator-cast-resolution", DeepLinkCreator.scheme + "://" + DeepLinkCreator.operatorCastResolutionKey, MainActivity::class.java)
        builder.addRule("auto-pairing", DeepLinkCreator.scheme + "://" + DeepLinkCreator.bellaVioKey, MainActivity::class.java)

        // Fallback
        builder.addRule("fallback", DeepLinkCreator.scheme + "://*", MainActivity::class.java)
    }

    /**
     * False for a null link; the key "folder" is compared without regard to case, so it covers all
     * three folder rules.
     */
    @JvmStatic
    fun isFolderLink(link: DeepLinkMatcher.DeepLink?): Boolean {
        return link != null && link.mKey.equals("folder", ignoreCase = true)
    }

    /**
     * Matches the uri through DeepLinkHandler and only then compares the folderCode param, again
     * ignoring case. A missing match, a non-folder key, null params or a missing folderCode all
     * give false. For example, with folder "direct", a matched folder link whose folderCode is
     * "Direct" gives true.
     */
    @JvmStatic
    fun isFolderLink(uri: Uri, folder: String): Boolean {
        val link = DeepLinkHandler.match(uri)
        if (link != null && isFolderLink(link)) {
            val params: Map<String, Any>? = link.mParams
            return params != null && (params["folderCode"] as String?).equals(folder, ignoreCase = true)
        }
        return false
    }

    /**
     * Returns null when the link is null; otherwise gives back whatever getStringParam returns for
     * "folderCode".
     */
    @JvmStatic
    fun getFolderCode(link: DeepLinkMatcher.DeepLink?): String? {
        return link?.getStringParam("folderCode")
    }
}
