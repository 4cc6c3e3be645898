/*
 * Injectable HasDownloadsUseCase that forwards its StorageDao, imported as DownloadApi, to the
 * HasDownloadsUseCase superclass constructor.
 */
package fr.m6.m6replay.feature.offline.download

import fr.m6.m6replay.feature.offline.download.HasDownloadsUseCase

import javax.inject.Inject

import app.storage.StorageDao as DownloadApi

class HasDownloadsUseCaseImpl @Inject constructor(
    private val downloadApi: DownloadApi
) : HasDownloadsUseCase(downloadApi)
