/*
 * Holds an injected DownloadApi, and has no behavior of its own.
 */
package com.obnomex.feature.offline.domain.mobile.download

import app.storage.StorageDao as DownloadApi
import javax.inject.Inject

class GetPlayerContentUseCase @Inject constructor(
    val downloadApi: DownloadApi
)
