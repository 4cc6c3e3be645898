/*
 * Declares an ImageDownloader that holds an injected WorkManager and adds no members of its own.
 */
package com.obnomex.feature.offline.domain.mobile.downloader

import androidx.work.WorkManager
import downloader.ImageDownloader
import javax.inject.Inject

class WorkManagerImageDownloader @Inject constructor(
    private val workManager: WorkManager
) : ImageDownloader
