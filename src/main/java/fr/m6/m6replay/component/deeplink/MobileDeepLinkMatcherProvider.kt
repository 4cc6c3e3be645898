/*
 * Builds the mobile app's DeepLinkMatcher in two groups. Transformers map web URLs under
 * config.webSchemeAndHost onto app links built by DeepLinkCreator, with {name} placeholders
 * written into both the web pattern and the target template. Rules then map app-scheme URLs, by
 * name, onto homeActivityClass. Path segments come from DeepLinkResources, so the patterns follow
 * those strings. config.customBuilder gets the builder first, and a catch-all scheme rule is added
 * last before build().
 */
package fr.m6.m6replay.component.deeplink

import fr.m6.m6replay.helper.deeplink.DeepLinkMatcher
import com.obnomex.component.deeplink.matcher.ServiceCodeUrlFilterFactory
import com.obnomex.component.deeplink.matcher.ServiceCodeUrlTransformerFactory
import com.obnomex.component.deeplink.resources.DeepLinkResources
import com.obnomex.shared.mobile.feature.home.presentation.view.HomeActivity
import javax.inject.Inject
import javax.inject.Provider
import fr.m6.m6replay.deeplink.model.DeepLinkConfig
import fr.m6.m6replay.deeplink.DeepLinkCreator
import fr.m6.m6replay.helper.deeplink.LongFilter
import fr.m6.m6replay.helper.deeplink.ServiceCodeUrlFilter
import fr.m6.m6replay.helper.deeplink.ServiceCodeUrlToCodeTransformer

class MobileDeepLinkMatcherProvider @Inject constructor(
    val config: DeepLinkConfig,
    val creator: DeepLinkCreator,
    val resources: DeepLinkResources,
    serviceCodeUrlFilterFactory: ServiceCodeUrlFilterFactory,
    serviceCodeUrlTransformerFactory: ServiceCodeUrlTransformerFactory
) : Provider<DeepLinkMatcher> {

    /**
     * Both values are read once at construction, so later changes to DeepLinkConfig values are not
     * seen by get().
     */
    val scheme: String = config.scheme
    val webSchemeAndHost: String = config.webSchemeAndHost
    val serviceCodeUrlFilterFactory: ServiceCodeUrlFilterFactory = serviceCodeUrlFilterFactory
    val serviceCodeUrlTransformerFactory: ServiceCodeUrlTransformerFactory = serviceCodeUrlTransformerFactory

    /**
     * Creates a new builder on each call and returns a fresh matcher every time, so callers that
     * want one shared matcher must keep it.
     */
    override fun get(): DeepLinkMatcher {
        val matcherBuilder = DeepLinkMatcher.Builder(335806464)

        // The config's own hook receives the builder and creator before any entry below is added.
        config.customBuilder(matcherBuilder, creator)

        // Each filter or transformer is given a placeholder name that also appears in the patterns
        // it is attached to: clipId for the two clip paths, and serviceCodeUrl for the service,
        // live and folder paths.
        val clipIdFilter = LongFilter("clipId")
        val serviceCodeUrlFilter = ServiceCodeUrlFilter("serviceCodeUrl")
        val liveTransformer = ServiceCodeUrlToCodeTransformer("serviceCodeUrl")

        // The bare web root, with no placeholder, maps to the home link, and neither a filter nor
        // a transformer applies.
        matcherBuilder.addTransformer(
            webSchemeAndHost,
            creator.createHomeLink().toString(),
            null,
            null
        )

        // The literal {serviceCodeUrl} is passed into createLayoutLink, so the target template
        // holds the same placeholder as the web pattern, and serviceCodeUrlFilter is attached to
        // it.
        matcherBuilder.addTransformer(
            "$webSchemeAndHost/{serviceCodeUrl}",
            creator.createLayoutLink("service", "{serviceCodeUrl}").toString(),
            serviceCodeUrlFilter,
            null
        )

        // Only this entry adds liveTransformer, which is given the serviceCodeUrl name, alongside
        // the same filter.
        matcherBuilder.addTransformer(
            "$webSchemeAndHost/{serviceCodeUrl}/${resources.live}",
            creator.createLayoutLink("live", "{serviceCodeUrl}").toString(),
            serviceCodeUrlFilter,
            liveTransformer
        )

        // Only {folderCode} appears in the target template; {serviceCodeUrl} is matched and
        // filtered but not carried over.
        matcherBuilder.addTransformer(
            "$webSchemeAndHost/{serviceCodeUrl}/*-f_{folderCode}",
            creator.createLayoutLink("folder", "{folderCode}").toString(),
            serviceCodeUrlFilter,
            null
        )

        // This has the same URL shape as the next entry. This one carries clipIdFilter, a
        // LongFilter, and writes the target as clip_{clipId}; the next takes the same segment as
        // {videoId}, with no filter and no clip_ prefix.
        matcherBuilder.addTransformer(
            "$webSchemeAndHost/*-p_{programId}/*-c_{clipId}",
            creator.createLayoutLink("video", "clip_{clipId}").toString(),
            clipIdFilter,
            null
        )

        matcherBuilder.addTransformer(
            "$webSchemeAndHost/*-p_{programId}/*-c_{videoId}",
            creator.createLayoutLink("video", "{videoId}").toString(),
            null,
            null
        )

        matcherBuilder.addTransformer(
            "$webSchemeAndHost/*-p_{programId}",
            creator.createLayoutLink("program", "{programId}").toString(),
            null,
            null
        )

        // A web path already in clip_ form leads to the same video target template as the -c_ clip
        // entry, again behind clipIdFilter.
        matcherBuilder.addTransformer(
            "$webSchemeAndHost/video/clip_{clipId}",
            creator.createLayoutLink("video", "clip_{clipId}").toString(),
            clipIdFilter,
            null
        )

        matcherBuilder.addTransformer(
            "$webSchemeAndHost/${resources.search}",
            creator.createSearchLink().toString(),
            null,
            null
        )

        matcherBuilder.addTransformer(
            "$webSchemeAndHost/${resources.accountCommunicationsWeb}",
            creator.createAccountCommunicationsLink().toString(),
            null,
            null
        )

        matcherBuilder.addTransformer(
            "$webSchemeAndHost/${resources.accountInformationWeb}",
            creator.createAccountInformationLink().toString(),
            null,
            null
        )

        matcherBuilder.addTransformer(
            "$webSchemeAndHost/${resources.accountBookmarks}",
            creator.createBookmarksLink().toString(),
            null,
            null
        )

        matcherBuilder.addTransformer(
            "$webSchemeAndHost/${resources.account}",
            creator.createAccountLink().toString(),
            null,
            null
        )

        // The account path with any subpath after it goes to settings, while the exact account
        // path above goes to the account link.
        matcherBuilder.addTransformer(
            "$webSchemeAndHost/${resources.account}/*",
            creator.createSettingsLink().toString(),
            null,
            null
        )

        // {offerCode} is matched here, but createOfferLink takes no argument, so the code is not
        // in the target template.
        matcherBuilder.addTransformer(
            "$webSchemeAndHost/${resources.offer}/{offerCode}",
            creator.createOfferLink().toString(),
            null,
            null
        )

        // The pairing path that carries a code passes {pairingCode} into the link; the bare
        // pairing path below passes null.
        matcherBuilder.addTransformer(
            "$webSchemeAndHost/${resources.pairingCodeMobile}/{pairingCode}",
            creator.createPairingLink("{pairingCode}").toString(),
            null,
            null
        )

        matcherBuilder.addTransformer(
            "$webSchemeAndHost/${resources.pairingMobile}",
            creator.createPairingLink(null).toString(),
            null,
            null
        )

        // The rules from here on match app-scheme URLs rather than web URLs. Each has a name and
        // points to homeActivityClass with a null last argument.
        matcherBuilder.addRule(
            "downloads",
            "$scheme://${resources.downloads}",
            homeActivityClass,
            null
        )

        // Add mobile app deep link
        matcherBuilder.addRule(
            "layout",
            "$scheme://${resources.layoutSection}/{section}/${resources.layoutType}/{type}/${resources.layoutId}/{id}",
            homeActivityClass,
            null
        )

        matcherBuilder.addRule(
            "search",
            "$scheme://${resources.search}",
            homeActivityClass,
            null
        )

        matcherBuilder.addRule(
            "bookmarks",
            "$scheme://${resources.bookmarks}",
            homeActivityClass,
            null
        )

        matcherBuilder.addRule(
            "folders",
            "$scheme://${resources.folders}",
            homeActivityClass,
            null
        )

        matcherBuilder.addRule(
            "services",
            "$scheme://${resources.services}",
            homeActivityClass,
            null
        )

        matcherBuilder.addRule(
            "account",
            "$scheme://${resources.account}",
            homeActivityClass,
            null
        )

        matcherBuilder.addRule(
            "settings-communications",
            "$scheme://${resources.settingsCommunications}",
            homeActivityClass,
            null
        )

        matcherBuilder.addRule(
            "settings-information",
            "$scheme://${resources.settingsInformations}",
            homeActivityClass,
            null
        )

        matcherBuilder.addRule(
            "settings",
            "$scheme://${resources.settings}",
            homeActivityClass,
            null
        )

        matcherBuilder.addRule(
            "home",
            "$scheme://${resources.home}",
            homeActivityClass,
            null
        )

        matcherBuilder.addRule(
            "profiles-gate",
            "$scheme://${resources.profilesGate}",
            homeActivityClass,
            null
        )

        matcherBuilder.addRule(
            "device-consent",
            "$scheme://${resources.deviceConsent}",
            homeActivityClass,
            null
        )

        matcherBuilder.addRule(
            "offer",
            "$scheme://${resources.offer}/{offerCode}",
            homeActivityClass,
            null
        )

        matcherBuilder.addRule(
            "pairing",
            "$scheme://${resources.pairingCodeMobile}/{pairingCode}",
            homeActivityClass,
            null
        )

        // Shares the name pairing with the rule above and differs only by having no {pairingCode}.
        matcherBuilder.addRule(
            "pairing",
            "$scheme://${resources.pairingMobile}",
            homeActivityClass,
            null
        )

        // Catch-all for any other path under the scheme, added last among the rules.
        matcherBuilder.addRule(
            "fallback",
            "$scheme://*",
            homeActivityClass,
            null
        )

        return matcherBuilder.build()
    }

    /**
     * The companion holds one class reference that every rule uses; the suppression silences the
     * deprecation warning on HomeActivity.
     */
    companion object {
        @Suppress("DEPRECATION")
        val homeActivityClass = HomeActivity::class.java
    }
}
