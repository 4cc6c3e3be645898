/*
 * Singleton use case that receives a UsersDownloadRepository through constructor injection.
 */
package com.obnomex.feature.offline.domain.mobile.status

import javax.inject.Inject
import javax.inject.Singleton
import repository.UsersDownloadRepository

@Singleton
class UpdateRemoteDownloadStatusUseCase @Inject constructor(
    private val usersDownloadRepository: UsersDownloadRepository,
)
