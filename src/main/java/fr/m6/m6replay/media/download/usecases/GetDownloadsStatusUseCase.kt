package fr.m6.m6replay.media.download.usecases

import javax.inject.Inject

/**
 * Combines the download list with the per-download status mapping.
 */
class GetDownloadsStatusUseCase @Inject constructor(
    val getDownloadsUseCase: GetDownloadsUseCase,
    val getDownloadStatusUseCase: GetDownloadStatusUseCase
)
