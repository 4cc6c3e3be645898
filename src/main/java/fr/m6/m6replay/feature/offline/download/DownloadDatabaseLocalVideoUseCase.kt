package fr.m6.m6replay.feature.offline.download

import app.glue.DownloadLayoutSaver
import io.reactivex.Single
import javax.inject.Inject

/**
 * Needs GetLayoutDownloadUseCase and SaveLayoutDownloadUseCase, both supplied by constructor
 * injection.
 */
class DownloadDatabaseLocalVideoUseCase @Inject constructor(
  private val getLayoutDownloadUseCase: GetLayoutDownloadUseCase,
  internal val saveLayoutDownloadUseCase: SaveLayoutDownloadUseCase
) {

  /**
   * Loads the entity's download layout and saves it into the local database.
   */
  fun execute(entityId: String, entityType: String, section: String): Single<*> =
    getLayoutDownloadUseCase.execute(entityType, entityId, section)
      .flatMap(DownloadLayoutSaver(this, entityId, section, entityType))
}
