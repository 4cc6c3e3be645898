/*
 * Builds app deep-link URIs in the v4 format, all under the scheme from the config, with hosts and
 * path words taken from DeepLinkResourcesV4. Most methods are thin wrappers that fill in defaults
 * and delegate to a few builders: buildOffersUri for premium offers, buildPlaylistUri for videos,
 * buildCategoryUri for service sections, buildProgramFromUri for programs and buildOriginUri for
 * live pages. URIs assembled as strings leave their path parts unencoded, while those made with
 * Uri.Builder get each segment and query value encoded.
 */
package fr.m6.m6replay.deeplink

import android.net.Uri
import android.text.TextUtils
import androidx.core.net.toUri
import com.obnomex.component.deeplink.resources.DeepLinkResourcesV4
import fr.m6.m6replay.deeplink.model.DeepLinkConfig
import app.deeplink.UriFactory
import fr.m6.m6replay.model.PremiumContent
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.live.TvProgram
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.util.Origin
import javax.inject.Inject

/**
 * Provides methods to build urls using the v4 url format
 *
 */
class DeepLinkCreatorV4Impl @Inject constructor(
        private val resources: DeepLinkResourcesV4,
        config: DeepLinkConfig
) : UriFactory {

    private val scheme = config.scheme

    override fun buildDeepLinkUri(
            assetId: String?,
            programId: Long,
            offerCode: String?,
            callbackUri: Uri?,
            origin: Origin
    ): Uri = buildOffersUri(
            assetId?.let { listOf(it) } ?: emptyList(),
            programId,
            offerCode,
            callbackUri,
            origin
    )

    override fun buildSearchUri(offerCode: String, origin: Origin): Uri = buildDeepLinkUri(
            assetId = offerCode,
            programId = 0,
            offerCode = null,
            callbackUri = null,
            origin = origin
    )

    /**
     * Built as a string, so the service code and the origin value are inserted unencoded; a null
     * service code appears as the text null in the path.
     */
    fun buildOriginUri(serviceCodeUrl: String?, origin: Origin): Uri {
        return "$scheme://${resources.service}/$serviceCodeUrl/${resources.live}"
                .plus("?origin=${origin.value}")
                .toUri()
    }

    override fun buildServiceUri(service: Service, folderCode: String): Uri {
        val uri = buildCategoryUri(
                Service.getCodeUrl(service),
                folderCode)
        return uri
    }

    /**
     * Points at the en-cours subfolder of the service's ma-selection section.
     */
    override fun buildServiceHomeUri(service: Service?): Uri {
        val serviceUri = buildCategoryUri(
                Service.getCodeUrl(service),
                "ma-selection",
                "en-cours"
        )
        return serviceUri
    }

    override fun buildServiceAccueilUri(serviceCodeUrl: String): Uri =
            "$scheme://${resources.service}/$serviceCodeUrl/accueil".toUri()

    override fun buildServiceSearchUri(service: Service?): Uri = buildCategoryUri(
            Service.getCodeUrl(service),
            "ma-selection"
    )

    override fun buildCategoryUri(serviceCodeUrl: String?, folderCode: String, subFolderCode: String?): Uri {
        // Built as a string so that the path parts are added without encoding

        val builder = StringBuilder().apply {
            append("$scheme://${resources.service}/")
            append(serviceCodeUrl)
            append("/${resources.rubrique}/")
            append(folderCode)
            if (!subFolderCode.isNullOrEmpty()) {
                append('/')
                append(subFolderCode)
            }
        }

        return builder.toString().toUri()
    }

    /**
     * Uses the media's program id and its own id, with no time offset.
     */
    override fun buildMediaUri(media: Media, origin: Origin): Uri = buildPlaylistUri(
            media.programId.toString(),
            media.id,
            null,
            origin)

    override fun buildDeepLinkOriginUri(serviceCodeUrl: String?): Uri = buildOriginUri(serviceCodeUrl, Origin.DEEPLINK)

    override fun buildSubscriptionUri(service: Service?, origin: Origin): Uri = buildOriginUri(Service.getCodeUrl(service), origin)

    override fun buildMediaUriByProgram(programId: String, mediaId: String, offset: Long?): Uri = buildPlaylistUri(
            programId,
            mediaId,
            offset,
            Origin.DEEPLINK)

    override fun buildPlaylistUri(programId: String, mediaId: String, offset: Long?, origin: Origin): Uri {
        val uri = Uri.Builder()
                .scheme(scheme)
                .authority(resources.program)
                .appendPath(programId)
                .appendPath(resources.video)
                .appendPath(mediaId)
        if (offset != null) {
            uri.appendPath("tc")
                    .appendPath(offset.toString())
        }
        uri.appendQueryParameter("origin", origin.value)
        return uri.build()
    }

    /**
     * The content is cast to TvProgram; its offer ids are joined into one premium path with no
     * price point, and null is returned when it has no offers.
     */
    override fun buildPremiumUri(content: PremiumContent, callbackUri: Uri, origin: Origin): Uri? = (content as TvProgram)
            .offers.map { it.id }
            .takeIf { it.isNotEmpty() }
            ?.let { buildOffersUri(it, 0, null, callbackUri, origin) }

    override fun buildWebUri(programId: String): Uri =
            "$scheme://${resources.program}/$programId/${resources.follow}".toUri()

    override fun buildAccountInfoUri(): Uri = "$scheme://${resources.accountInfo}".toUri()
    /**
     * Opens the accueil page of the default service.
     */
    override fun buildHomeUri(): Uri = buildServiceAccueilUri(Service.getCodeUrl(Service.defaultService))
    override fun buildAccountSubscriptionsUri(): Uri = "$scheme://${resources.accountSubscriptions}".toUri()
    override fun buildDefaultUri(): Uri = "$scheme://${resources.accountSelection}".toUri()
    override fun buildEpisodeUri(audioId: Long): Uri = "$scheme://${resources.program}/$audioId/connect".toUri()
    /**
     * Every value goes through appendQueryParameter, so each one is encoded; the URI has no path,
     * only the share host and the five parameters.
     */
    override fun buildShareUri(uid: String, network: String, networkId: String, boxType: String, boxId: String): Uri {
        return Uri.Builder().run {
            scheme(scheme)
                    .authority(resources.bellavio)
                    .appendQueryParameter("uid", uid)
                    .appendQueryParameter("network", network)
                    .appendQueryParameter("networkId", networkId)
                    .appendQueryParameter("boxType", boxType)
                    .appendQueryParameter("boxId", boxId)
                    .build()
        }
    }

    /**
     * Same as a media link by program with no offset, under origin DEEPLINK.
     */
    override fun buildSectionUri(programId: Long, mediaId: String): Uri = buildMediaUriByProgram(programId.toString(), mediaId, null)
    override fun buildProgramUri(programId: Long): Uri = buildWebUri(programId.toString())
    /**
     * A clip link is a program link on the video id, with no from parameter.
     */
    override fun buildClipUri(videoId: Long): Uri = buildProgramIdUri(videoId, null)
    override fun buildProgramIdUri(programId: Long, from: String?): Uri = buildProgramFromUri(programId.toString(), from)
    override fun buildSsoPartnerChoiceUri(): Uri = "$scheme://${resources.ssoPartnerChoiceMobile}".toUri()

    override fun toAbsoluteUri(from: Uri?): Uri {
        // callbackUrl is encoded, as appendQueryParameter does in
        // buildOffersUri. A null from gives an empty value.
        return "$scheme://${resources.login}?callbackUrl=${Uri.encode(from?.toString() ?: "")}".toUri()
    }

    /**
     * Same form as toAbsoluteUri, but on the registration host.
     */
    override fun toSecureUri(from: Uri?): Uri {
        return "$scheme://${resources.registration}?callbackUrl=${Uri.encode(from?.toString() ?: "")}".toUri()
    }

    /**
     * A non-null code is inserted unencoded as a path segment after the pairing-code host; without
     * a code, the plain pairing host is used.
     */
    override fun buildPairingUri(code: String?): Uri = when {
        code != null -> "$scheme://${resources.pairingCodeMobile}/$code".toUri()
        else -> "$scheme://${resources.pairingMobile}".toUri()
    }

    override fun buildDeviceConsentUri(): Uri {
        return "$scheme://${resources.deviceConsent}".toUri()
    }

    /**
     * Yields the scheme followed by ://, with no host or path.
     */
    override fun buildRootUri(): Uri = Uri.parse("$scheme://")

    /**
     * A non-null mediaId wins: the path is <video>/mediaId and both offers and pricePointId are
     * ignored. Otherwise the offers are joined with commas into one segment, followed by
     * <program>/pricePointId when pricePointId is not 0; with no offers and no mediaId the path
     * stays empty. Example: offers o1 and o2 with pricePointId 5 give the path o1,o2/<program>/5.
     */
    fun buildOffersUri(offers: List<String>,
                       pricePointId: Long,
                       mediaId: String?,
                       callbackUri: Uri?,
                       origin: Origin): Uri {
        val uri = Uri.Builder()
                .scheme(scheme)
                .authority(resources.premium)
        when {
            mediaId != null -> uri.appendPath(resources.video)
                    .appendPath(mediaId)
            offers.isNotEmpty() -> {
                uri.appendPath(offers.joinToString(","))
                if (pricePointId != 0L) {
                    uri.appendPath(resources.program).appendPath(pricePointId.toString())
                }
            }
        }
        uri.appendQueryParameter("origin", origin.value)

        // The callback URI is added whole, as a single query value.
        if (callbackUri != null) {
            uri.appendQueryParameter("callbackUrl", callbackUri.toString())
        }

        return uri.build()
    }

    override fun buildProgramFromUri(programId: String, from: String?): Uri {
        val uri = Uri.Builder()
                .scheme(scheme)
                .authority(resources.program)
                .appendPath(programId)

        if (from != null && !TextUtils.isEmpty(from)) {
            uri.appendQueryParameter("from", from)
        }

        return uri.build()
    }

}
