/*
 * Carries a time repository and the download DRM session manager factory as injected dependencies,
 * with no behaviour defined here.
 */
package com.obnomex.plugin.exoplayer.offline.usecases

import fr.m6.m6replay.feature.time.api.TimeRepository
import com.obnomex.plugin.exoplayer.drm.DownloadDrmSessionManagerFactory
import javax.inject.Inject

public class GetLicenseExpirationDateUseCase @Inject constructor(
    val timeRepository: TimeRepository,
    val drmSessionManagerFactory: DownloadDrmSessionManagerFactory
)
