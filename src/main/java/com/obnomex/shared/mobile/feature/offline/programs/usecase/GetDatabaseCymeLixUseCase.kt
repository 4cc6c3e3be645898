/*
 * Exposes the injected storage DAO, which LocalProgramListViewModel queries for programs.
 */
package com.obnomex.shared.mobile.feature.offline.programs.usecase

import app.storage.StorageDao as DownloadApi
import javax.inject.Inject

class GetDatabaseCymeLixUseCase @Inject constructor(
    val downloadApi: DownloadApi
)
