package fr.m6.m6replay.feature.offline.download

import app.storage.StorageDao as DownloadApi
import javax.inject.Inject

/**
 * Constructor injection needs a DownloadApi bound in the injecting scope.
 */
class GetPlayerContentUseCase @Inject constructor(
    private val downloadApi: DownloadApi
)
