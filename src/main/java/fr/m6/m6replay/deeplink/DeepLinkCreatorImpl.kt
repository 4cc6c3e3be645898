package fr.m6.m6replay.deeplink

import android.net.Uri
import fr.m6.m6replay.deeplink.model.DeepLinkConfig
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.util.Origin

class DeepLinkCreatorImpl(private val resources: DeepLinkResources, config: DeepLinkConfig) :
    DeepLinkCreator {
    private val scheme = config.scheme
    override fun createFolderLink(service: Service, folderCode: String): Uri {
        return createLayoutLink("folder", folderCode)
    }

    override fun createHomeLink(): Uri {
        return Uri.parse(scheme + "://" + resources.homeKey)
    }

    override fun createProgramLink(programId: Long): Uri {
        return createProgramLink(programId, null)
    }

    override fun createMediaLink(programId: Long, mediaId: String): Uri {
        return createMediaLink(programId, mediaId, null, Origin.DEEPLINK)
    }

    override fun createMediaLink(media: Media, origin: Origin): Uri {
        TODO()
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
        return createSettingsLink()
    }

    override fun createSsoLink(): Uri {
        return createSettingsLink()
    }

    override fun createProgramLink(programId: Long, serviceCodeUrl: String?): Uri {
        // The Long id becomes its decimal string, so both overloads produce the same link for the
        // same id.
        return createProgramLink(programId.toString(), serviceCodeUrl)
    }

    override fun createProgramLink(programId: String, serviceCodeUrl: String?): Uri {
        return createLayoutLink("program", programId)
    }

    override fun createLiveLink(service: Service?, origin: Origin): Uri {
        // Resolves the service to its code URL first, then builds a "live" layout link keyed by
        // it.
        return createLiveLink(Service.getCodeUrl(service), origin)
    }

    override fun createLiveLink(serviceCodeUrl: String, origin: Origin): Uri {
        return createLayoutLink("live", serviceCodeUrl)
    }

    override fun createMediaLink(
        programId: Long,
        mediaId: String,
        position: Long?,
        origin: Origin
    ): Uri {
        // Converts the id to a string and defers to the String overload.
        return createMediaLink(programId.toString(), mediaId, null, origin)
    }

    override fun createHomeLink(serviceCodeUrl: String): Uri {
        // A service home is a layout of type "service", keyed by the service code URL.
        return createLayoutLink("service", serviceCodeUrl)
    }

    override fun createMediaLink(
        programId: String,
        mediaId: String,
        position: Long?,
        origin: Origin
    ): Uri {
        // Builds a "video" layout link with mediaId as the layout id.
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
        return if (code != null) {
            Uri.parse(scheme + "://" + resources.pairingCodeMobileKey + "/" + code)
        } else {
            Uri.parse(scheme + "://" + resources.pairingMobileKey)
        }
    }
}
