package com.obnomex.plugin.exoplayer.offline.usecases

import com.obnomex.component.time.api.TimeRepository
import com.obnomex.plugin.exoplayer.drm.DownloadDrmSessionManagerFactory
import javax.inject.Inject

/**
 * Takes the time source and the download DRM factory, not the online one.
 */
public class GetLicenseExpirationDateUseCase @Inject constructor(
    val timeRepository: TimeRepository,
    val drmSessionManagerFactory: DownloadDrmSessionManagerFactory
)
