package com.obnomex.shared.mobile.feature.offline.download

import app.storage.StorageDao as DownloadApi
import javax.inject.Inject

/**
 * UseCase that deletes a downloaded content
 */
class DeleteContentUseCase @Inject constructor(
    downloadApi: DownloadApi
)
