package fr.m6.m6replay.feature.offline.download

import javax.inject.Inject

/**
 * Needs GetLayoutDownloadUseCase and SaveLayoutDownloadUseCase, both supplied by constructor
 * injection.
 */
class DownloadDatabaseLocalVideoUseCase @Inject constructor(
  private val getLayoutDownloadUseCase: GetLayoutDownloadUseCase,
  private val saveLayoutDownloadUseCase: SaveLayoutDownloadUseCase
)
