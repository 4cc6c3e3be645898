/*
 * Receives a DownloadLicenseUseCase by constructor injection and keeps it privately.
 */
package com.obnomex.plugin.exoplayer.offline.usecases

import javax.inject.Inject

class GetDownloadRequestUseCase @Inject constructor(
    private val downloadLicenseUseCase: DownloadLicenseUseCase
)
