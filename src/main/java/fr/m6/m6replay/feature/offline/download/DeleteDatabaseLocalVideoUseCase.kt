package fr.m6.m6replay.feature.offline.download

import io.reactivex.Completable
import javax.inject.Inject
import app.storage.StorageDao as DownloadApi

/**
 * Needs both DownloadApi and SynchronizeImagesUseCase, supplied by constructor injection.
 */
class DeleteDatabaseLocalVideoUseCase @Inject constructor(
  private val downloadApi: DownloadApi,
  private val synchronizeImagesUseCase: SynchronizeImagesUseCase
) {

  /**
   * Deletes the downloaded content from the database, then hands the images left pending by the
   * deletion to the image downloader.
   */
  fun execute(entityId: String): Completable =
    Completable.fromAction { downloadApi.delete(entityId) }
      .andThen(synchronizeImagesUseCase())
}
