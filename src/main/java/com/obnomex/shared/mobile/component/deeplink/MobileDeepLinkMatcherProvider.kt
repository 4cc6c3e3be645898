/*
 * Builds the deep-link matcher for the mobile app. Each get() starts an empty MatcherBuilder and
 * lets the config register its own matchers. It then adds web redirects for every configured base
 * URL and app routes for every configured scheme, and wraps the builder's routes and redirects in
 * a DeepLinkMatcherImpl. Redirects map web URL patterns to app URIs made by the creator, some
 * guarded by a service-code filter or reshaped by a transformer, while routes bind app URI
 * patterns to numbered handlers.
 */
package com.obnomex.shared.mobile.component.deeplink

import android.net.Uri

import fr.m6.m6replay.deeplink.DeepLinkCreator
import com.obnomex.component.deeplink.creator.DeepLinkCreatorImpl
import com.obnomex.component.deeplink.matcher.DeepLinkMatcher
import com.obnomex.component.deeplink.matcher.DeepLinkMatcherImpl
import com.obnomex.component.deeplink.matcher.DeepLinkParamSanitizer
import com.obnomex.component.deeplink.matcher.MatcherBuilder
import com.obnomex.component.deeplink.matcher.PathParam
import fr.m6.m6replay.deeplink.model.DeepLinkConfig
import com.obnomex.component.deeplink.resources.DeepLinkResourceProvider
import com.obnomex.component.deeplink.service.ServiceCodeUrlFilterFactory
import com.obnomex.component.deeplink.service.ServiceCodeUrlTransformerFactory

import deeplinkroutes.DeepLinkRouteHandler
import deeplinkroutes.ParamRouteHandler

import javax.inject.Inject
import javax.inject.Provider

import mobileroutes.ServiceRouteHandler

import servicecode.ServiceCodeUrlHandler

/**
 * A provider of the [DeepLinkMatcherImpl].
 */
class MobileDeepLinkMatcherProvider @Inject constructor(
    private val config: DeepLinkConfig,
    private val creator: DeepLinkCreator,
    private val resourceProvider: DeepLinkResourceProvider,
    private val serviceCodeUrlFilterFactory: ServiceCodeUrlFilterFactory,
    private val serviceCodeUrlTransformerFactory: ServiceCodeUrlTransformerFactory,
    private val deepLinkParamSanitizer: DeepLinkParamSanitizer,
) : Provider<DeepLinkMatcher> {

    /**
     * Schemes and base URLs are read from the config once, when the provider is built, and reused
     * by every get().
     */
    private val schemes = config.schemes
    private val baseUrls = config.baseUrls

    /**
     * No matcher is cached: each call builds a fresh builder, fresh filter and transformer objects
     * and a new DeepLinkMatcherImpl, so callers wanting one shared matcher must keep the result.
     */
    override fun get(): DeepLinkMatcher {
        val builder = MatcherBuilder()

        // The config registers its matchers before any redirect or route below, so they sit ahead
        // of these in the builder's lists.
        config.configureMatchers(builder, creator)

        with(resourceProvider) {
            val clipIdParam = PathParam("clipId")
            // The filter and the transformer both name the serviceCodeUrl path parameter, so
            // patterns that capture {serviceCodeUrl} can hand it to them; each is built once per
            // get() and shared by all base URLs.
            val serviceCodeUrlFilter = ServiceCodeUrlHandler(26, arrayOf("serviceCodeUrl"), serviceCodeUrlFilterFactory)
            val serviceCodeUrlTransformer = ServiceCodeUrlHandler(27, arrayOf("serviceCodeUrl"), serviceCodeUrlTransformerFactory)

            // Web URLs on every base URL, mapped to the matching app deep links
            baseUrls.forEach { baseUrl ->
                (creator as DeepLinkCreatorImpl).run {

                    // The bare base URL, with no path, goes to the homepage deep link.
                    builder.addRedirect(baseUrl, homepage().toString())

                    // A single path segment after the base URL is captured as serviceCodeUrl and
                    // sent to the service entity, with the service-code filter attached to the
                    // redirect.
                    builder.addRedirect("$baseUrl/{serviceCodeUrl}", entity("service", "{serviceCodeUrl}").toString(), serviceCodeUrlFilter)

                    // Unlike the plain redirects, this one also passes the transformer, so the
                    // captured service code goes through it as well as through the filter before
                    // reaching the live entity.
                    builder.addTransformedRedirect("$baseUrl/{serviceCodeUrl}/$liveSegment", entity("live", "{serviceCodeUrl}").toString(), serviceCodeUrlTransformer, serviceCodeUrlFilter)

                    // The folder code is taken from the segment text after "-f_", for example a
                    // segment ending in "-f_42" gives folderCode 42.
                    builder.addRedirect("$baseUrl/{serviceCodeUrl}/*-f_{folderCode}", entity("folder", "{folderCode}").toString(), serviceCodeUrlFilter)

                    // These two patterns have the same shape; only the first passes clipIdParam,
                    // and its target keeps the "clip_" prefix in front of the captured value,
                    // while the next one passes the captured value as the bare video id.
                    builder.addRedirect("$baseUrl/*-p_{programId}/*-c_{clipId}", entity("video", "clip_{clipId}").toString(), clipIdParam)
                    builder.addRedirect("$baseUrl/*-p_{programId}/*-c_{videoId}", entity("video", "{videoId}").toString())
                    // A path holding only the program segment maps to the program entity, with the
                    // id taken after "-p_".
                    builder.addRedirect("$baseUrl/*-p_{programId}", entity("program", "{programId}").toString())
                    builder.addRedirect("$baseUrl/video/clip_{clipId}", entity("video", "clip_{clipId}").toString(), clipIdParam)

                    // Account, settings, contribute, news, more and legal targets are plain
                    // scheme-and-host URIs parsed from the resource hosts rather than built by the
                    // creator; scheme and the host names come from the two receivers.
                    builder.addRedirect("$baseUrl/$accountHost", Uri.parse("$scheme://${resources.accountHost}").toString())
                    builder.addRedirect("$baseUrl/$settingsHost", Uri.parse("$scheme://${resources.settingsHost}").toString())
                    builder.addRedirect("$baseUrl/$historyHost", history().toString())
                    builder.addRedirect("$baseUrl/$downloadsHost", downloads().toString())
                    // A pairing path with a code and the bare erase-list path both lead to
                    // eraseList; the first passes the captured code and the second passes null.
                    builder.addRedirect("$baseUrl/$pairingHost/{pairingCode}", eraseList("{pairingCode}").toString())
                    builder.addRedirect("$baseUrl/$eraseListHost", eraseList(null).toString())

                    builder.addRedirect("$baseUrl/$contributeHost", Uri.parse("$scheme://${resources.contributeHost}").toString())
                    builder.addRedirect("$baseUrl/$newsHost", Uri.parse("$scheme://${resources.newsHost}").toString())
                    builder.addRedirect("$baseUrl/$moreHost", Uri.parse("$scheme://${resources.moreHost}").toString())
                    builder.addRedirect("$baseUrl/$legalHost", Uri.parse("$scheme://${resources.legalHost}").toString())
                    builder.addRedirect("$baseUrl/$feedHost", feed().toString())
                    // History and downloads are reachable both by their host names and by their
                    // path values, each pair ending at the same deep link.
                    builder.addRedirect("$baseUrl/$historyPath", history().toString())
                    builder.addRedirect("$baseUrl/$downloadsPath", downloads().toString())

                    // The live-streams segment leads to the same transformed and filtered live
                    // entity as the live segment.
                    builder.addTransformedRedirect("$baseUrl/{serviceCodeUrl}/$liveStreamsSegment", entity("live", "{serviceCodeUrl}").toString(), serviceCodeUrlTransformer, serviceCodeUrlFilter)

                    // Any path below the account segment goes to the help host, while the account
                    // segment alone, registered earlier, goes to the account host.
                    builder.addRedirect("$baseUrl/$accountHost/*", Uri.parse("$scheme://${resources.helpHost}").toString())
                }
            }

            // App deep links for every scheme; the last one catches any other host
            for (uriScheme in schemes) {
                // Every route below is added once per scheme, so the number of routes grows with
                // the scheme count; each handler gets an integer, and the same integer appears
                // with different handler classes.
                builder.addRoute("$uriScheme://$applicationHost", DeepLinkRouteHandler(23))
                builder.addRoute("$uriScheme://$legacyHost", DeepLinkRouteHandler(24))
                builder.addRoute("$uriScheme://$homeHost", DeepLinkRouteHandler(25))
                builder.addRoute("$uriScheme://$accountHost", DeepLinkRouteHandler(26))
                builder.addRoute("$uriScheme://$devicesHost", DeepLinkRouteHandler(27))
                builder.addRoute("$uriScheme://$helpHost", DeepLinkRouteHandler(28))
                builder.addRoute("$uriScheme://$feedbackHost", DeepLinkRouteHandler(29))

                // The operator partnership route captures section, type and id between fixed
                // segments; the partnership route further down has the same shape with its own
                // hosts, segments and handler.
                builder.addRoute(
                    "$uriScheme://$operatorPartnershipHost/{section}/$operatorPartnershipSection/{type}/$operatorPartnershipType/{id}",
                    ServiceRouteHandler(20)
                )
                builder.addRoute("$uriScheme://$moreHost", ServiceRouteHandler(12))
                builder.addRoute("$uriScheme://$settingsHost", ServiceRouteHandler(23))
                builder.addRoute("$uriScheme://$matchesHost", ServiceRouteHandler(28))
                builder.addRoute("$uriScheme://$channelsHost", ServiceRouteHandler(29))

                builder.addRoute("$uriScheme://$historyHost", DeepLinkRouteHandler(1))
                builder.addRoute("$uriScheme://$downloadsHost", DeepLinkRouteHandler(2))
                builder.addRoute("$uriScheme://$rankingsHost", DeepLinkRouteHandler(3))
                builder.addRoute("$uriScheme://$calendarHost", DeepLinkRouteHandler(4))
                builder.addRoute("$uriScheme://$favoritesHost", DeepLinkRouteHandler(5))
                builder.addRoute("$uriScheme://$feedHost", DeepLinkRouteHandler(0))
                builder.addRoute("$uriScheme://$notificationsHost", DeepLinkRouteHandler(6))
                builder.addRoute("$uriScheme://$parentalControlHost", DeepLinkRouteHandler(7))
                builder.addRoute("$uriScheme://$newsHost", DeepLinkRouteHandler(8))
                builder.addRoute("$uriScheme://$searchHost", DeepLinkRouteHandler(9))
                builder.addRoute("$uriScheme://$profileHost", DeepLinkRouteHandler(10))
                // Offer codes are captured from the path and handed to a ParamRouteHandler
                // together with the shared sanitizer; the subscribe-offer route does the same with
                // a different integer.
                builder.addRoute(
                    "$uriScheme://$offerHost/{offerCode}",
                    ParamRouteHandler(deepLinkParamSanitizer, 1)
                )
                builder.addRoute("$uriScheme://$subscriptionHost", DeepLinkRouteHandler(11))

                builder.addRoute("$uriScheme://$contributeHost", ServiceRouteHandler(10))
                // Pairing and device-pairing hosts both capture the code after the host as
                // {pairingCode}.
                builder.addRoute("$uriScheme://$pairingHost/{pairingCode}", ServiceRouteHandler(11))
                builder.addRoute("$uriScheme://$eraseListHost", ServiceRouteHandler(13))
                builder.addRoute("$uriScheme://$legalHost", ServiceRouteHandler(14))
                builder.addRoute("$uriScheme://$privacyHost", ServiceRouteHandler(15))
                builder.addRoute("$uriScheme://$termsHost", ServiceRouteHandler(16))
                builder.addRoute("$uriScheme://$cookiesHost", ServiceRouteHandler(17))
                builder.addRoute("$uriScheme://$consentHost", ServiceRouteHandler(18))
                builder.addRoute("$uriScheme://$loginHost", ServiceRouteHandler(19))
                builder.addRoute(
                    "$uriScheme://$subscribeOfferHost/{offerCode}",
                    ParamRouteHandler(deepLinkParamSanitizer, 0)
                )
                builder.addRoute("$uriScheme://$devicePairingHost/{pairingCode}", ServiceRouteHandler(21))
                builder.addRoute("$uriScheme://$registerHost", ServiceRouteHandler(22))
                builder.addRoute("$uriScheme://$logoutHost", ServiceRouteHandler(24))
                builder.addRoute("$uriScheme://$premiumHost", ServiceRouteHandler(25))
                builder.addRoute("$uriScheme://$migrateHost", ServiceRouteHandler(26))
                builder.addRoute("$uriScheme://$partnershipHost/{section}/$partnershipSection/{type}/$partnershipType/{id}", ServiceRouteHandler(27))

                // Because it comes after this scheme's specific routes, the wildcard host is the
                // final entry for each scheme, but it is followed by the next scheme's routes.
                builder.addRoute("$uriScheme://*", ServiceRouteHandler(9))
            }

            // The matcher receives every route and redirect held by the builder, including those
            // the config added first.
            return DeepLinkMatcherImpl(builder.routes, builder.redirects)
        }
    }

}
