package com.obnomex.component.deeplink.creator

import fr.m6.m6replay.deeplink.model.DeepLinkConfig

import android.net.Uri

import androidx.core.net.toUri

import com.obnomex.component.deeplink.resources.DeepLinkResources

import javax.inject.Inject

import creator.DeepLinkCreator

class DeepLinkCreatorImpl @Inject constructor(
    private val resources: DeepLinkResources,
    config: DeepLinkConfig
) : DeepLinkCreator {

    /**
     * Read once at construction, because config is only a constructor parameter and is not kept,
     * so every Uri built later uses this copied scheme.
     */
    private val scheme: String = config.scheme

    override val startUri: Uri get() = homeUri

    override val loginUri: Uri
        get() = "$scheme://${resources.profilesGate}".toUri()

    override val registerUri: Uri
        get() = "$scheme://${resources.bookmarks}".toUri()

    override fun getServiceUri(serviceCode: String?): Uri {
        return if (serviceCode != null) {
            "$scheme://${resources.pairingCodeMobile}/$serviceCode".toUri()
        } else {
            "$scheme://${resources.pairingMobile}".toUri()
        }
    }

    override val helpUri: Uri
        get() = "$scheme://${resources.downloads}".toUri()

    /**
     * The path keeps the literal text "{offerCode}"; nothing here substitutes a value into it.
     */
    override val offerUri: Uri
        get() = "$scheme://${resources.offer}/{offerCode}".toUri()

    override val profileUri: Uri
        get() = "$scheme://${resources.home}".toUri()

    override val settingsUri: Uri
        get() = "$scheme://${resources.settingsCommunications}".toUri()

    override fun getServiceDetailUri(serviceCode: String): Uri {
        return getContentUri("main", "service", serviceCode)
    }

    override fun getVideoUri(code: String, videoId: String, duration: Long?): Uri {
        return getContentUri("main", "video", videoId)
    }

    override fun getMainUri(type: String, id: String): Uri {
        return getContentUri("main", type, id)
    }

    override fun getContentUri(section: String, type: String, id: String): Uri {
        return "$scheme://${resources.layoutSection}/$section/${resources.layoutType}/$type/${resources.layoutId}/$id".toUri()
    }

    override val lastSearchUri: Uri
        get() = "$scheme://${resources.settingsInformations}".toUri()

    override val searchUri: Uri
        get() = "$scheme://${resources.search}".toUri()

    override val homeUri: Uri
        get() = "$scheme://${resources.settings}".toUri()

    override val liveUri: Uri
        get() = "$scheme://${resources.account}".toUri()

    override val playerUri: Uri
        get() = "$scheme://${resources.deviceConsent}".toUri()

    override val defaultUri: Uri
        get() = homeUri
}
