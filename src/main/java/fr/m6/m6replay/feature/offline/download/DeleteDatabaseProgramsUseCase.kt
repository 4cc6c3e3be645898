/*
 * Holds a download storage dependency under a local alias and declares no methods.
 */
package fr.m6.m6replay.feature.offline.download

import app.storage.StorageDao as DownloadApi

class DeleteDatabaseProgramsUseCase(
    private val downloadApi: DownloadApi,
)
