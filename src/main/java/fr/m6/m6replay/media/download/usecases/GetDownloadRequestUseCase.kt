package fr.m6.m6replay.media.download.usecases

import javax.inject.Inject

/**
 * Each instance gets the DownloadLicenseUseCase that its scope resolves.
 */
class GetDownloadRequestUseCase @Inject constructor(
    val downloadLicenseUseCase: DownloadLicenseUseCase
)
