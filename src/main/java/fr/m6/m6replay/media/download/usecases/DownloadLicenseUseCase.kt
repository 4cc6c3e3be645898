package fr.m6.m6replay.media.download.usecases

import fr.m6.m6replay.media.drm.WidevineDrmTodayMediaDrmCallback
import javax.inject.Inject
import javax.inject.Provider

/**
 * Holds a Provider, so the DRM callback is obtained only when get() is called.
 */
class DownloadLicenseUseCase @Inject constructor(
    val mediaDrmCallbackProvider: Provider<WidevineDrmTodayMediaDrmCallback>
)
