package fr.m6.m6replay.component.deeplink

import fr.m6.m6replay.helper.deeplink.DeepLinkMatcher
import com.obnomex.component.deeplink.matcher.ServiceCodeUrlFilterFactory
import com.obnomex.component.deeplink.matcher.ServiceCodeUrlTransformerFactory
import com.obnomex.component.deeplink.resources.DeepLinkResources
import fr.m6.m6replay.feature.home.presentation.view.HomeActivity
import javax.inject.Inject
import javax.inject.Provider
import fr.m6.m6replay.deeplink.model.DeepLinkConfig
import linkcreator.DeepLinkCreator
import linkfilter.ClipIdFilter
import linkfilter.ServiceCodeUrlFilter
import wrapper.ResponseWrapper

/**
 * Each get() builds a new matcher. Web URLs are rewritten into app URIs, and app-scheme URIs all
 * open HomeActivity.
 */
class MobileDeepLinkMatcherProvider @Inject constructor(
    val config: DeepLinkConfig,
    val creator: DeepLinkCreator,
    val resources: DeepLinkResources,
    serviceCodeUrlFilterFactory: ServiceCodeUrlFilterFactory,
    serviceCodeUrlTransformerFactory: ServiceCodeUrlTransformerFactory
) : Provider<DeepLinkMatcher> {

    val scheme: String = config.scheme
    val webSchemeAndHost: String = config.webSchemeAndHost
    val serviceCodeUrlFilterFactory: ServiceCodeUrlFilterFactory = serviceCodeUrlFilterFactory
    val serviceCodeUrlTransformerFactory: ServiceCodeUrlTransformerFactory = serviceCodeUrlTransformerFactory

    override fun get(): DeepLinkMatcher {
        val matcherBuilder = DeepLinkMatcher.Builder(335806464)

        // Matchers from config are added first, ahead of every built-in rule below.
        config.additionalMatchers.addTo(matcherBuilder, creator)

        val clipIdFilter = ClipIdFilter("clipId")
        val serviceCodeUrlFilter = ServiceCodeUrlFilter(
            arrayOf("serviceCodeUrl"),
            serviceCodeUrlFilterFactory
        )
        // Reads the same serviceCodeUrl parameter as the filter, but only the live rewrite uses
        // it.
        val liveTransformer = ResponseWrapper(
            arrayOf("serviceCodeUrl"),
            serviceCodeUrlTransformerFactory,
            1
        )

        // The bare web root, with nothing after the host, goes to the home screen.
        matcherBuilder.addRewrite(
            webSchemeAndHost,
            creator.createHomeUri().toString(),
            null,
            null
        )

        matcherBuilder.addRewrite(
            "$webSchemeAndHost/{serviceCodeUrl}",
            creator.createLayoutUri("service", "{serviceCodeUrl}").toString(),
            serviceCodeUrlFilter,
            null
        )

        matcherBuilder.addRewrite(
            "$webSchemeAndHost/{serviceCodeUrl}/${resources.live}",
            creator.createLayoutUri("live", "{serviceCodeUrl}").toString(),
            serviceCodeUrlFilter,
            liveTransformer
        )

        // For example, host/svc/news-f_42 gives serviceCodeUrl svc and folderCode 42.
        matcherBuilder.addRewrite(
            "$webSchemeAndHost/{serviceCodeUrl}/*-f_{folderCode}",
            creator.createLayoutUri("folder", "{folderCode}").toString(),
            serviceCodeUrlFilter,
            null
        )

        // Same pattern as the next rule. This one has clipIdFilter and adds the clip_ prefix,
        // while the next has no filter and treats the id as a videoId. Their order decides which
        // one a URL matching both gets.
        matcherBuilder.addRewrite(
            "$webSchemeAndHost/*-p_{programId}/*-c_{clipId}",
            creator.createLayoutUri("video", "clip_{clipId}").toString(),
            clipIdFilter,
            null
        )

        matcherBuilder.addRewrite(
            "$webSchemeAndHost/*-p_{programId}/*-c_{videoId}",
            creator.createLayoutUri("video", "{videoId}").toString(),
            null,
            null
        )

        // The program-only pattern comes after the longer program and clip patterns that start the
        // same way.
        matcherBuilder.addRewrite(
            "$webSchemeAndHost/*-p_{programId}",
            creator.createLayoutUri("program", "{programId}").toString(),
            null,
            null
        )

        // A path that already has the clip_ prefix maps to the same video layout as the clip rule
        // above.
        matcherBuilder.addRewrite(
            "$webSchemeAndHost/video/clip_{clipId}",
            creator.createLayoutUri("video", "clip_{clipId}").toString(),
            clipIdFilter,
            null
        )

        matcherBuilder.addRewrite(
            "$webSchemeAndHost/${resources.search}",
            creator.createSearchUri().toString(),
            null,
            null
        )

        matcherBuilder.addRewrite(
            "$webSchemeAndHost/${resources.accountCommunicationsWeb}",
            creator.createAccountCommunicationsUri().toString(),
            null,
            null
        )

        matcherBuilder.addRewrite(
            "$webSchemeAndHost/${resources.accountInformationWeb}",
            creator.createAccountInformationUri().toString(),
            null,
            null
        )

        // The more specific account paths come before the bare account path and the account
        // wildcard.
        matcherBuilder.addRewrite(
            "$webSchemeAndHost/${resources.accountBookmarks}",
            creator.createAccountBookmarksUri().toString(),
            null,
            null
        )

        matcherBuilder.addRewrite(
            "$webSchemeAndHost/${resources.account}",
            creator.createAccountUri().toString(),
            null,
            null
        )

        // Any other path under account goes to the generic account section, without passing the
        // rest of the path on.
        matcherBuilder.addRewrite(
            "$webSchemeAndHost/${resources.account}/*",
            creator.createAccountSectionUri().toString(),
            null,
            null
        )

        matcherBuilder.addRewrite(
            "$webSchemeAndHost/${resources.offer}/{offerCode}",
            creator.createOfferUri().toString(),
            null,
            null
        )

        // The pairing rule with a code comes before the one without a code. Here the captured code
        // is passed on; the next rule passes null.
        matcherBuilder.addRewrite(
            "$webSchemeAndHost/${resources.pairingCodeMobile}/{pairingCode}",
            creator.createPairingUri("{pairingCode}").toString(),
            null,
            null
        )

        matcherBuilder.addRewrite(
            "$webSchemeAndHost/${resources.pairingMobile}",
            creator.createPairingUri(null).toString(),
            null,
            null
        )

        // Every app-scheme entry opens the home activity. The first argument is the entry's name,
        // and the pattern picks the target.
        matcherBuilder.addActivity(
            "downloads",
            "$scheme://${resources.downloads}",
            homeActivityClass,
            null
        )

        // Add mobile app deep link
        matcherBuilder.addActivity(
            "layout",
            "$scheme://${resources.layoutSection}/{section}/${resources.layoutType}/{type}/${resources.layoutId}/{id}",
            homeActivityClass,
            null
        )

        matcherBuilder.addActivity(
            "search",
            "$scheme://${resources.search}",
            homeActivityClass,
            null
        )

        matcherBuilder.addActivity(
            "bookmarks",
            "$scheme://${resources.bookmarks}",
            homeActivityClass,
            null
        )

        matcherBuilder.addActivity(
            "folders",
            "$scheme://${resources.folders}",
            homeActivityClass,
            null
        )

        matcherBuilder.addActivity(
            "services",
            "$scheme://${resources.services}",
            homeActivityClass,
            null
        )

        matcherBuilder.addActivity(
            "account",
            "$scheme://${resources.account}",
            homeActivityClass,
            null
        )

        matcherBuilder.addActivity(
            "settings-communications",
            "$scheme://${resources.settingsCommunications}",
            homeActivityClass,
            null
        )

        matcherBuilder.addActivity(
            "settings-information",
            "$scheme://${resources.settingsInformations}",
            homeActivityClass,
            null
        )

        matcherBuilder.addActivity(
            "settings",
            "$scheme://${resources.settings}",
            homeActivityClass,
            null
        )

        matcherBuilder.addActivity(
            "home",
            "$scheme://${resources.home}",
            homeActivityClass,
            null
        )

        matcherBuilder.addActivity(
            "profiles-gate",
            "$scheme://${resources.profilesGate}",
            homeActivityClass,
            null
        )

        matcherBuilder.addActivity(
            "device-consent",
            "$scheme://${resources.deviceConsent}",
            homeActivityClass,
            null
        )

        matcherBuilder.addActivity(
            "offer",
            "$scheme://${resources.offer}/{offerCode}",
            homeActivityClass,
            null
        )

        matcherBuilder.addActivity(
            "pairing",
            "$scheme://${resources.pairingCodeMobile}/{pairingCode}",
            homeActivityClass,
            null
        )

        // This shares the name pairing with the entry above; the two differ only in whether a code
        // is present.
        matcherBuilder.addActivity(
            "pairing",
            "$scheme://${resources.pairingMobile}",
            homeActivityClass,
            null
        )

        // The catch-all for any other app-scheme URI. It is added last so that the specific
        // entries above are tried first.
        matcherBuilder.addActivity(
            "fallback",
            "$scheme://*",
            homeActivityClass,
            null
        )

        return matcherBuilder.build()
    }

    companion object {
        @Suppress("DEPRECATION")
        val homeActivityClass = HomeActivity::class.java
    }
}
