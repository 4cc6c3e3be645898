package fr.m6.m6replay.feature.offline.programs.usecase

import app.content3.Program2
import app.storage.StorageDao as DownloadApi
import javax.inject.Inject

/**
 * Reads the downloaded programs from the injected DownloadApi.
 */
class GetDatabaseCymeLixUseCase @Inject constructor(
    val downloadApi: DownloadApi
) {
    operator fun invoke(): List<Program2> = downloadApi.getAll()
}
