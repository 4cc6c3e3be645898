/*
 * Holds a DownloadApi and a SynchronizeImagesUseCase injected through the constructor, and has no
 * behavior of its own.
 */
package com.obnomex.feature.offline.domain.mobile.download

import app.storage.StorageDao as DownloadApi
import javax.inject.Inject

class DeleteDatabaseLocalVideoUseCase @Inject constructor(
    val downloadApi: DownloadApi,
    val synchronizeImagesUseCase: SynchronizeImagesUseCase
)
