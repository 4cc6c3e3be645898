package fr.m6.m6replay.feature.offline.download

import javax.inject.Inject
import app.storage.StorageDao as DownloadApi

/**
 * Needs both DownloadApi and SynchronizeImagesUseCase, supplied by constructor injection.
 */
class DeleteDatabaseLocalVideoUseCase @Inject constructor(
  private val downloadApi: DownloadApi,
  private val synchronizeImagesUseCase: SynchronizeImagesUseCase
)
