/*
 * Implements HasDownloadsUseCase over a StorageDao injected under the alias DownloadApi.
 */
package com.obnomex.shared.mobile.feature.offline.download

import javax.inject.Inject
import fr.m6.m6replay.feature.offline.download.HasDownloadsUseCase
import app.storage.StorageDao as DownloadApi

class HasDownloadsUseCaseImpl @Inject constructor(
    private val downloadApi: DownloadApi
) : HasDownloadsUseCase
