/*
 * Holds a GetLayoutDownloadUseCase and a SaveLayoutDownloadUseCase (the latter from another
 * package), injected through the constructor, and has no behavior of its own.
 */
package com.obnomex.feature.offline.domain.mobile.download

import javax.inject.Inject
import fr.m6.m6replay.feature.offline.download.SaveLayoutDownloadUseCase

class DownloadDatabaseLocalVideoUseCase @Inject constructor(
    val getLayoutDownloadUseCase: GetLayoutDownloadUseCase,
    val saveLayoutDownloadUseCase: SaveLayoutDownloadUseCase
)
