/*
 * Builds a Widevine DRM session manager for downloads, after first pointing the injected DRM
 * callback at the given request info.
 */
package fr.m6.m6replay.media.drm

import drmsession.DrmSessionConfig

import drmrequest.DrmRequestInfo

import javax.inject.Inject

import androidx.media3.common.C
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager

class DownloadDrmSessionManagerFactory @Inject constructor(
    private val mediaDrmCallback: WidevineDrmTodayMediaDrmCallback
) {

    fun createSessionManager(drmRequestInfo: DrmRequestInfo, usePlayReadyHeader: Boolean): DefaultDrmSessionManager {
        val drmSessionManagerConfig = DrmSessionConfig(usePlayReadyHeader, true)

        // This mutates the one callback that every manager built here shares. A later call
        // therefore changes the request info that earlier managers use.
        mediaDrmCallback.drmRequestInfo = drmRequestInfo
        // Clear auth token header of the callback
        mediaDrmCallback.httpMediaDrmCallback.clearKeyRequestProperty("x-dt-auth-token")

        return DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(
                C.WIDEVINE_UUID,
                drmSessionManagerConfig
            )
            .build(mediaDrmCallback)
    }
}
