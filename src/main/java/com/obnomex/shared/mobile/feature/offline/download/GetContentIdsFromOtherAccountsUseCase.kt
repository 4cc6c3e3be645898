package com.obnomex.shared.mobile.feature.offline.download

import app.storage.StorageDao as DownloadApi
import javax.inject.Inject

/**
 * UseCase that gets downloads contentId from other accounts
 */
class GetContentIdsFromOtherAccountsUseCase @Inject constructor(
    private val downloadApi: DownloadApi
)
