package fr.m6.m6replay.feature.offline.programs.usecase

import app.storage.StorageDao as DownloadApi
import javax.inject.Inject

/**
 * Holds only the injected DownloadApi. It has no behaviour of its own.
 */
class GetDatabaseCymeLixUseCase @Inject constructor(
    val downloadApi: DownloadApi
)
