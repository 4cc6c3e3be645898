/*
 * Declares the deep link builders shared by the link creator interfaces, each returning an
 * android.net.Uri. Most destinations come in several overloads, taking a model object, a numeric
 * id or a string id, some with an optional position and an Origin. A service can be given either
 * as an object or as its code url string.
 */
package fr.m6.m6replay.deeplink

import android.net.Uri
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.util.Origin

interface CommonDeepLinkCreator {
    fun createFolderLink(service: Service, folderCode: String): Uri
    fun createHomeLink(): Uri
    fun createHomeLink(serviceCodeUrl: String): Uri
    fun createLiveLink(service: Service?, origin: Origin): Uri
    fun createMediaLink(programId: Long, mediaId: String): Uri
    fun createMediaLink(programId: Long, mediaId: String, position: Long?, origin: Origin): Uri
    fun createMediaLink(media: Media, origin: Origin): Uri
    fun createProgramLink(programId: Long): Uri
    fun createProgramLink(programId: Long, serviceCodeUrl: String?): Uri
    fun createProgramLink(programId: String, serviceCodeUrl: String?): Uri
    fun createSearchLink(): Uri
    fun createSettingsLink(): Uri
    fun createSettingsSubscriptionsLink(): Uri
    fun createSettingsPairingLink(): Uri
    fun createSsoLink(): Uri

    fun createLiveLink(serviceCodeUrl: String, origin: Origin): Uri
    fun createMediaLink(programId: String, mediaId: String, position: Long?, origin: Origin): Uri
    fun createDeviceConsentLink(): Uri
    fun createOperatorCastResolutionLink(): Uri
}
