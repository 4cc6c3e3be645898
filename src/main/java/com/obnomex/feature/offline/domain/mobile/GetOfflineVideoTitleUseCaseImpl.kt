/*
 * Implements GetOfflineVideoTitleUseCase on top of the storage DAO, which is imported here under
 * the name DownloadApi.
 */
package com.obnomex.feature.offline.domain.mobile

import app.storage.StorageDao as DownloadApi
import javax.inject.Inject
import offline.GetOfflineVideoTitleUseCase

class GetOfflineVideoTitleUseCaseImpl @Inject constructor(
    private val downloadApi: DownloadApi,
) : GetOfflineVideoTitleUseCase
