/*
 * Use case holding the storage DAO, injected under the DownloadApi alias.
 */
package fr.m6.m6replay.feature.offline.download

import app.storage.StorageDao as DownloadApi
import javax.inject.Inject

class GetContentIdsFromOtherAccountsUseCase @Inject constructor(
    private val downloadApi: DownloadApi
)
