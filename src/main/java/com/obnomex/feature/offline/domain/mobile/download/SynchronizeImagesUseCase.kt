/*
 * Holds an injected DownloadApi and ImageDownloader, and has no behavior of its own.
 */
package com.obnomex.feature.offline.domain.mobile.download

import app.storage.StorageDao as DownloadApi
import downloader.ImageDownloader
import javax.inject.Inject

class SynchronizeImagesUseCase @Inject constructor(
    val downloadApi: DownloadApi,
    val imageDownloader: ImageDownloader
)
