/*
 * Receives, by constructor injection, the device DRM compat-mode check and the download DRM
 * session manager factory, and keeps both privately.
 */
package com.obnomex.plugin.exoplayer.offline.usecases

import com.obnomex.feature.player.domain.drm.usecase.IsDeviceDrmCompatModeUseCase
import com.obnomex.plugin.exoplayer.drm.DownloadDrmSessionManagerFactory
import javax.inject.Inject

class DownloadLicenseUseCase @Inject constructor(
    private val isDeviceDrmCompatModeUseCase: IsDeviceDrmCompatModeUseCase,
    private val drmSessionManagerFactory: DownloadDrmSessionManagerFactory
)
