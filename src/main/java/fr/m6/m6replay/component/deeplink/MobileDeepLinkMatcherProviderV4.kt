/*
 * Builds the mobile deep-link matcher by registering rewrite rules and then activity rules. The
 * rewrite rules turn app-scheme and website-host URLs into URIs made by DeepLinkCreatorV4, and the
 * activity rules send named link types to MainActivity. The constructor stores the config, creator
 * and resources and prepares the filters once. Each get() call starts a new
 * DeepLinkMatcher.Builder, adds the config's common rules, then the internal, host and activity
 * rules, and returns the built matcher. Patterns and target URIs are written with the same
 * placeholder tokens, such as {programId}, which are passed verbatim to the creator.
 */
package fr.m6.m6replay.component.deeplink

import fr.m6.m6replay.helper.deeplink.DeepLinkMatcher
import com.obnomex.component.deeplink.matcher.ServiceCodeUrlFilterFactory
import com.obnomex.component.deeplink.resources.DeepLinkResourcesV4

import fr.m6.m6replay.deeplink.DeepLinkCreatorV4

import deeplinkfilter.ParamFilter
import deeplinkfilter.ServiceCodeUrlFilter

import fr.m6.m6replay.deeplink.model.DeepLinkConfig

import fr.m6.m6replay.activity.MainActivity
import fr.m6.m6replay.model.Service

import javax.inject.Inject
import javax.inject.Provider

/**
 * Implements javax.inject Provider, so each get() yields a freshly built matcher rather than a
 * shared one. The injected serviceCodeUrlFilterFactory is used only to build serviceCodeUrlFilter
 * and is not kept as a field.
 */
class MobileDeepLinkMatcherProviderV4 @Inject constructor(
    private val config: DeepLinkConfig,
    private val creator: DeepLinkCreatorV4,
    private val resources: DeepLinkResourcesV4,
    serviceCodeUrlFilterFactory: ServiceCodeUrlFilterFactory
) : Provider<DeepLinkMatcher> {

    /**
     * Built with no parameter names; only the connect and program activity rules use it.
     */
    private val defaultFilter = ParamFilter()

    /**
     * The parameter name matches the {clipId} placeholder without braces; it guards the rule
     * variants that prefix the id with clip_.
     */
    private val clipIdFilter = ParamFilter(
        "clipId"
    )

    /**
     * The parameter name matches the {playlistId} placeholder without braces; it guards the rule
     * variants that prefix the id with playlist_.
     */
    private val playlistIdFilter = ParamFilter(
        "playlistId"
    )

    /**
     * Wraps the single name serviceCodeUrl together with the injected factory. It is attached to
     * most rules that capture {serviceCodeUrl}, but the two internal rules for the bare service
     * path and its epg path are registered without it.
     */
    private val serviceCodeUrlFilter = ServiceCodeUrlFilter(
        arrayOf(
            "serviceCodeUrl"
        ),
        serviceCodeUrlFilterFactory
    )

    /**
     * Copied once at construction, so every get() uses the value config held at that time.
     */
    private val scheme = config.scheme

    private val host = config.host

    /**
     * Each call builds a new matcher from scratch; nothing is cached between calls.
     */
    override fun get(): DeepLinkMatcher {
        // The tokens are plain strings with braces, and the same string is used both in a pattern
        // and as an argument to the creator. For example, buildProgramMediaUri("{programId}",
        // "clip_{clipId}") receives the tokens literally.
        val serviceCodeUrlKey = "{serviceCodeUrl}"
        val folderCodeKey = "{folderCode}"
        val subFolderCodeKey = "{subFolderCode}"
        val mediaIdKey = "{mediaId}"
        val programIdKey = "{programId}"
        val videoIdKey = "{videoId}"
        val clipIdKey = "{clipId}"
        val playlistIdKey = "{playlistId}"
        val operatorCodeKey = "{operatorCode}"
        val codeKey = "{code}"
        val offerCodesKey = "{offerCodes}"
        val timeCodeKey = "{timeCode}"

        // The numeric argument is passed through unchanged. The config's common rules are added
        // first, ahead of every rule below.
        return DeepLinkMatcher.Builder(335806464).apply {

            // Common urls
            config.commonRules.addTo(this, creator)

            // Internal urls
            addRewrite("$scheme://", creator.buildServiceUri(Service.getCodeUrl(Service.getDefaultService())).toString())
            addRewrite("$scheme://${resources.mySelection}", creator.buildServiceSearchUri(Service.getDefaultService()).toString())
            addRewrite("$scheme://${resources.mySelectionMobile}", creator.buildServiceHomeUri(Service.getDefaultService()).toString())
            addRewrite("$scheme://${resources.live}", creator.buildLiveUri(Service.getCodeUrl(Service.getDefaultService())).toString())
            // The epg resource maps to the category "direct" with a null third argument. A
            // service's epg path and the host mosaic path use the same target.
            addRewrite("$scheme://${resources.epg}", creator.buildCategoryUri(Service.getCodeUrl(Service.getDefaultService()), "direct",null).toString())
            // Program video links with a clip id become a program media URI whose media id is
            // clip_ plus the clip id, so clip id 42 gives clip_42; clipIdFilter is attached to
            // this rule.
            addRewrite("$scheme://${resources.program}/$programIdKey/${resources.video}/$clipIdKey", creator.buildProgramMediaUri(programIdKey, "clip_$clipIdKey").toString(), clipIdFilter)
            // The same playlist pattern is registered twice: this first copy carries
            // playlistIdFilter and prefixes the id with playlist_, and the next has no filter and
            // passes the bare id.
            addRewrite("$scheme://${resources.program}/$programIdKey/${resources.playlist}/$playlistIdKey", creator.buildProgramMediaUri(programIdKey, "playlist_$playlistIdKey").toString(), playlistIdFilter)
            addRewrite("$scheme://${resources.program}/$programIdKey/${resources.playlist}/$playlistIdKey", creator.buildProgramMediaUri(programIdKey, playlistIdKey).toString())
            addRewrite("$scheme://${resources.service}/$serviceCodeUrlKey", creator.buildServiceUri(serviceCodeUrlKey).toString())
            addRewrite("$scheme://${resources.service}/$serviceCodeUrlKey/${resources.epg}", creator.buildCategoryUri(serviceCodeUrlKey, "direct",null).toString())
            // A single segment directly after the scheme is read as a service code URL and guarded
            // by serviceCodeUrlFilter. It is registered after the fixed resource paths above.
            addRewrite("$scheme://$serviceCodeUrlKey", creator.buildServiceUri(serviceCodeUrlKey).toString(), serviceCodeUrlFilter)

            // Host urls
            addRewrite(config.host, creator.buildServiceUri(Service.getCodeUrl(Service.getDefaultService())).toString())
            addRewrite("$host/$serviceCodeUrlKey", creator.buildServiceUri(serviceCodeUrlKey).toString(), serviceCodeUrlFilter)
            addRewrite("$host/$serviceCodeUrlKey/${resources.live}", creator.buildLiveUri(serviceCodeUrlKey).toString(), serviceCodeUrlFilter)
            addRewrite("$host/$serviceCodeUrlKey/${resources.mosaic}", creator.buildCategoryUri(serviceCodeUrlKey, "direct",null).toString(), serviceCodeUrlFilter)
            // Any second segment after the service code URL is taken as a folder code. This rule
            // is registered after the live and mosaic rules, which have the same shape.
            addRewrite("$host/$serviceCodeUrlKey/$folderCodeKey", creator.buildCategoryUri(serviceCodeUrlKey, folderCodeKey, null).toString(), serviceCodeUrlFilter)
            // Host paths use *-p_ and *-c_ segment suffixes for program and clip ids. The
            // clip_-prefixed variant carries clipIdFilter, and the next rule on the same pattern
            // passes the id as a video id with no filter.
            addRewrite("$host/*-p_$programIdKey/*-c_$clipIdKey", creator.buildProgramContentUri(programIdKey, "clip_$clipIdKey", null).toString(), clipIdFilter)
            addRewrite("$host/*-p_$programIdKey/*-c_$videoIdKey", creator.buildProgramContentUri(programIdKey, videoIdKey, null).toString())
            // Playlists reuse the -p_ suffix in the second segment, so only its position separates
            // them from the program id. The playlist_-prefixed variant carries playlistIdFilter.
            addRewrite("$host/*-p_$programIdKey/*-p_$playlistIdKey", creator.buildProgramContentUri(programIdKey, "playlist_$playlistIdKey", null).toString(), playlistIdFilter)
            addRewrite("$host/*-p_$programIdKey/*-p_$playlistIdKey", creator.buildProgramContentUri(programIdKey, playlistIdKey, null).toString())
            // followHashtag is appended directly after the program id with no slash. This rule is
            // registered before the plain program rule whose pattern it extends.
            addRewrite("$host/*-p_$programIdKey${resources.followHashtag}", creator.buildFollowProgramUri(programIdKey).toString())
            addRewrite("$host/*-p_$programIdKey", creator.buildProgramUri(programIdKey, null).toString())
            // This rule passes the captured {code} to the pairing URI, while the plain pairing,
            // registration and login rules below pass null.
            addRewrite("$host/${resources.pairingCode}/$codeKey", creator.buildPairingUri(codeKey).toString())
            addRewrite("$host/${resources.pairing}", creator.buildPairingUri(null).toString())
            addRewrite("$host/${resources.registration}", creator.buildRegisterUri(null).toString())
            addRewrite("$host/${resources.login}", creator.buildLoginUri(null).toString())
            addRewrite("$host/${resources.forgotPassword}", creator.buildForgotPasswordUri().toString())

            // Activity links
            addActivity("pairing-code", "$scheme://${resources.pairingCodeMobile}/$codeKey", MainActivity::class.java)
            addActivity("sso", "$scheme://${resources.ssoPartnerChoiceMobile}", MainActivity::class.java)
            addActivity("sso","$scheme://${resources.ssoPartnerChoiceMobile}/$operatorCodeKey", MainActivity::class.java)
            addActivity("sso-change","$scheme://${resources.ssoPartnerChangeMobile}", MainActivity::class.java)
            addActivity("settings-informations","$scheme://${resources.accountInformations}", MainActivity::class.java)
            addActivity("settings-edit-account","$scheme://${resources.accountEdit}", MainActivity::class.java)
            addActivity("settings-change-password", "$scheme://${resources.accountChangePassword}", MainActivity::class.java)
            addActivity("settings-selection", "$scheme://${resources.accountSelection}", MainActivity::class.java)
            addActivity("settings-social-network", "$scheme://${resources.accountSocialNetworks}", MainActivity::class.java)
            addActivity("settings-subscriptions", "$scheme://${resources.accountSubscriptions}", MainActivity::class.java)
            addActivity("settings-preferences", "$scheme://${resources.accountPreferences}", MainActivity::class.java)
            addActivity("settings-pairing", "$scheme://${resources.pairingMobile}", MainActivity::class.java)
            addActivity("settings", "$scheme://${resources.accountInfo}", MainActivity::class.java)
            addActivity("quality-improvement-issue-reporting", "$scheme://${resources.dallaViaQuadeRo}", MainActivity::class.java)
            addActivity("quality-improvement-functionality-suggestion", "$scheme://${resources.dallaViaFunctionalitySuggestion}", MainActivity::class.java)
            addActivity("add-program-to-selection", "$scheme://${resources.program}/$programIdKey/${resources.addToSelection}", MainActivity::class.java)
            // The time-code variant of video is registered before the shorter video pattern that
            // ends in *.
            addActivity("video", "$scheme://${resources.program}/$programIdKey/${resources.video}/$videoIdKey/tc/$timeCodeKey", MainActivity::class.java)
            addActivity("video", "$scheme://${resources.program}/$programIdKey/${resources.video}/$videoIdKey/*", MainActivity::class.java)
            addActivity("playlist", "$scheme://${resources.program}/$programIdKey/${resources.playlist}/$playlistIdKey/*", MainActivity::class.java)
            // Only connect and program use defaultFilter. connect is registered before program,
            // whose pattern ending in * has the same prefix.
            addActivity("connect", "$scheme://${resources.program}/$programIdKey/connect/*", MainActivity::class.java, defaultFilter)
            addActivity("program", "$scheme://${resources.program}/$programIdKey/*", MainActivity::class.java, defaultFilter)
            addActivity("live", "$scheme://${resources.service}/$serviceCodeUrlKey/${resources.live}/*", MainActivity::class.java, serviceCodeUrlFilter)
            // Folder patterns run from the most specific, with a video and media id, down to the
            // folder code alone.
            addActivity("folder", "$scheme://${resources.service}/$serviceCodeUrlKey/${resources.rubrique}/$folderCodeKey/${resources.video}/$mediaIdKey", MainActivity::class.java, serviceCodeUrlFilter)
            addActivity("folder", "$scheme://${resources.service}/$serviceCodeUrlKey/${resources.rubrique}/$folderCodeKey/$subFolderCodeKey/*", MainActivity::class.java, serviceCodeUrlFilter)
            addActivity("folder", "$scheme://${resources.service}/$serviceCodeUrlKey/${resources.rubrique}/$folderCodeKey/*", MainActivity::class.java, serviceCodeUrlFilter)
            addActivity("home", "$scheme://${resources.service}/$serviceCodeUrlKey/*", MainActivity::class.java, serviceCodeUrlFilter)
            addActivity("register", "$scheme://${resources.registration}", MainActivity::class.java)
            addActivity("login", "$scheme://${resources.login}", MainActivity::class.java)
            addActivity("reset-password", "$scheme://${resources.forgotPassword}", MainActivity::class.java)
            addActivity("search", "$scheme://${resources.search}", MainActivity::class.java)
            // pack has five patterns: offer codes alone, with a program, with a live service (the
            // only one with serviceCodeUrlFilter), a premium video, and the bare premium path.
            addActivity("pack", "$scheme://${resources.premium}/$offerCodesKey", MainActivity::class.java)
            addActivity("pack", "$scheme://${resources.premium}/$offerCodesKey/${resources.program}/$programIdKey", MainActivity::class.java)
            addActivity("pack", "$scheme://${resources.premium}/$offerCodesKey/${resources.live}/$serviceCodeUrlKey", MainActivity::class.java, serviceCodeUrlFilter)
            addActivity("pack", "$scheme://${resources.premium}/${resources.video}/$mediaIdKey", MainActivity::class.java)
            addActivity("pack", "$scheme://${resources.premium}", MainActivity::class.java)
            addActivity("device-consent", "$scheme://${resources.deviceConsent}", MainActivity::class.java)
            addActivity("auto-pairing", "$scheme://${resources.bellavio}", MainActivity::class.java)
            // fallback is the last rule; its pattern is the scheme followed by a wildcard.
            addActivity("fallback", "$scheme://*", MainActivity::class.java)

        }.build()
    }
}
