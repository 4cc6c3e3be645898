package fr.m6.m6replay.deeplink

import android.net.Uri
import app.deeplink.UriFactory
import fr.m6.m6replay.deeplink.model.DeepLinkConfig
import fr.m6.m6replay.model.PremiumContent
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.util.Origin

class DeepLinkCreatorImpl(private val resources: DeepLinkResources, config: DeepLinkConfig) :
    DeepLinkCreator, UriFactory {
    /**
     * Read once from the config at construction; every link starts with it, followed by ://.
     */
    private val scheme = config.scheme
    /**
     * The service plays no part here; the folder code becomes the id of a folder layout link.
     */
    override fun createFolderLink(service: Service, folderCode: String): Uri {
        return createLayoutLink("folder", folderCode)
    }

    override fun createHomeLink(): Uri {
        return Uri.parse(scheme + "://" + resources.homeKey)
    }

    /**
     * Delegates with no service code url, which the two-argument overload does not encode anyway.
     */
    override fun createProgramLink(programId: Long): Uri {
        return createProgramLink(programId, null)
    }

    override fun createMediaLink(programId: Long, mediaId: String): Uri {
        // Fills in no position and the DEEPLINK origin.
        return createMediaLink(programId, mediaId, null, Origin.DEEPLINK)
    }

    override fun createMediaLink(media: Media, origin: Origin): Uri {
        return createMediaLink(media.programId, media.mediaId, null, origin)
    }

    override fun createSearchLink(): Uri {
        return Uri.parse(scheme + "://" + resources.searchKey)
    }

    override fun createAccountLink(): Uri {
        return Uri.parse(scheme + "://" + resources.accountKey)
    }

    override fun createBookmarksLink(): Uri {
        return Uri.parse(scheme + "://" + resources.bookmarksKey)
    }

    override fun createLayoutLink(type: String, id: String): Uri {
        return Uri.parse(
            scheme + "://"
                + resources.layoutSectionKey + "/main/"
                + resources.layoutTypeKey + "/" + type + "/"
                + resources.layoutIdKey + "/" + id
        )
    }

    override fun createSettingsLink(): Uri {
        return Uri.parse(scheme + "://" + resources.settingsKey)
    }

    /**
     * The link to pair 2 devices
     *
     * @return A Uri pointing to the settings pairing screen
     */
    override fun createSettingsPairingLink(): Uri {
        TODO("To be implemented for V5")
    }

    /**
     * The link to the subscriptions section that shows all available and current subscriptions.
     *
     * @return A Uri pointing to the settings subscription screen
     */
    override fun createSettingsSubscriptionsLink(): Uri {
        // Subscriptions resolve to the plain settings link.
        return createSettingsLink()
    }

    /**
     * SSO also resolves to the plain settings link.
     */
    override fun createSsoLink(): Uri {
        return createSettingsLink()
    }

    override fun createProgramLink(programId: Long, serviceCodeUrl: String?): Uri {
        // Turns the numeric id into a string so that both overloads share one path.
        return createProgramLink(programId.toString(), serviceCodeUrl)
    }

    override fun createProgramLink(programId: String, serviceCodeUrl: String?): Uri {
        // Only programId reaches the link, as the id of a program layout.
        return createLayoutLink("program", programId)
    }

    override fun createLiveLink(service: Service?, origin: Origin): Uri {
        // Service.getCodeUrl converts the service into the code url string that the string
        // overload expects.
        return createLiveLink(Service.getCodeUrl(service), origin)
    }

    override fun createLiveLink(serviceCodeUrl: String, origin: Origin): Uri {
        // The service code url becomes the id of a live layout; origin is not encoded.
        return createLayoutLink("live", serviceCodeUrl)
    }

    override fun createMediaLink(
        programId: Long,
        mediaId: String,
        position: Long?,
        origin: Origin
    ): Uri {
        // Passes null in place of position, so the numeric overload drops it before delegating.
        return createMediaLink(programId.toString(), mediaId, null, origin)
    }

    override fun createHomeLink(serviceCodeUrl: String): Uri {
        // A service home is a service layout keyed by the code url.
        return createLayoutLink("service", serviceCodeUrl)
    }

    override fun createMediaLink(
        programId: String,
        mediaId: String,
        position: Long?,
        origin: Origin
    ): Uri {
        // Only the media id is kept, as the id of a video layout; program id, position and origin
        // are not encoded.
        return createLayoutLink("video", mediaId)
    }

    override fun createDeviceConsentLink(): Uri {
        return Uri.parse(scheme + "://" + resources.deviceConsentKey)
    }

    override fun createOperatorCastResolutionLink(): Uri {
        return Uri.parse(scheme + "://" + resources.operatorCastResolutionKey)
    }

    override fun createAccountInformationLink(): Uri {
        return Uri.parse(scheme + "://" + resources.settingsInformationKey)
    }

    override fun createProfileGateLink(): Uri {
        return Uri.parse(scheme + "://" + resources.profilesGate)
    }

    override fun createAccountCommunicationsLink(): Uri {
        return Uri.parse(scheme + "://" + resources.settingsCommunicationsKey)
    }

    /**
     * The offer link keeps the {offerCode} placeholder, for a matcher rewrite to fill in.
     */
    override fun createOfferLink(): Uri {
        return Uri.parse(scheme + "://" + resources.offerKey + "/{offerCode}")
    }

    /**
     * Without a code, the pairing screen; with one, the pairing code link.
     */
    override fun createPairingLink(code: String?): Uri {
        // The code is appended after the key as one path segment, without escaping.
        return if (code != null) {
            Uri.parse(scheme + "://" + resources.pairingCodeMobileKey + "/" + code)
        } else {
            Uri.parse(scheme + "://" + resources.pairingMobileKey)
        }
    }

    // UriFactory's build* links, each on the create* link its callers mean.
    override fun buildSearchUri(query: String, origin: Origin) = createSearchLink()
    override fun buildCategoryUri(serviceCode: String, categoryCode: String, extraCode: String?) =
        createLayoutLink("folder", categoryCode)
    /**
     * The service code and the playlist code go in as the program id and media id, so only the
     * playlist code ends up in the video layout link.
     */
    override fun buildPlaylistUri(serviceCode: String, playlistCode: String, categoryCode: Long?, origin: Origin) =
        createMediaLink(serviceCode, playlistCode, categoryCode, origin)
    override fun buildPremiumUri(premiumContent: PremiumContent, game: Uri, origin: Origin) = createOfferLink()
    /**
     * Resolves through the two-argument media overload, so the title becomes the media id.
     */
    override fun buildSectionUri(sectionCode: Long, title: String) = createMediaLink(sectionCode, title)
    override fun buildProgramUri(id: Long) = createProgramLink(id)
    override fun buildClipUri(id: Long) = createProgramLink(id)
    override fun buildMediaUri(media: Media, origin: Origin) = createMediaLink(media, origin)
    override fun buildHomeUri() = createHomeLink()
    override fun buildServiceUri(configInfo: Service, action: String) = createFolderLink(configInfo, action)
    override fun buildDefaultUri() = createAccountLink()
    override fun buildDeepLinkUri(action: String?, id: Long, line: String?, nameLine: Uri?, origin: Origin) =
        createOfferLink()
    override fun buildSeasonUri(seasonId: Long, title: String) = createProgramLink(seasonId)
    /**
     * Keys the service layout by the service's code url.
     */
    override fun buildServiceHomeUri(configInfo: Service) = createHomeLink(Service.getCodeUrl(configInfo))
    override fun buildWebUri(url: String) = createProgramLink(url, null)
    /**
     * Uses the fixed folder code "ma-selection" as the folder layout id.
     */
    override fun buildServiceSearchUri(configInfo: Service) = createFolderLink(configInfo, "ma-selection")
    override fun buildEpisodeUri(episodeId: Long) = createProgramLink(episodeId)
    override fun buildSubscriptionUri(configInfo: Service, origin: Origin) = createLiveLink(configInfo, origin)
    override fun buildShareUri(uid: String, network: String, networkId: String, boxType: String, boxId: String): Uri =
        Uri.parse(scheme + "://" + resources.bellaVioKey).buildUpon().appendQueryParameter("uid", uid)
            .appendQueryParameter("network", network).appendQueryParameter("networkId", networkId)
            .appendQueryParameter("boxType", boxType).appendQueryParameter("boxId", boxId).build()
    override fun toAbsoluteUri(deepLinkUri: Uri): Uri =
        createAccountLink().buildUpon().appendQueryParameter("callbackUrl", deepLinkUri.toString()).build()
    /**
     * Applies the same callbackUrl wrapping as toAbsoluteUri.
     */
    override fun toSecureUri(publicationMediaUri: Uri) = toAbsoluteUri(publicationMediaUri)
}
