/*
 * Holds a StorageDao, imported here as DownloadApi, and declares no members.
 */
package com.obnomex.shared.mobile.feature.offline.video.usecase

import app.storage.StorageDao as DownloadApi
import javax.inject.Inject

class GetDatabaseLocalVideoUseCase @Inject constructor(private val downloadApi: DownloadApi)
