package com.obnomex.shared.mobile.feature.offline.download

import downloadapi.DownloadApi
import javax.inject.Inject

/**
 * UseCase that deletes a downloaded content
 */
class DeleteContentUseCase @Inject constructor(
    downloadApi: DownloadApi
)
