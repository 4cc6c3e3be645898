package fr.m6.m6replay.feature.offline.status.usecase

import fr.m6.m6replay.feature.offline.status.api.UsersDownloadServer
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UpdateRemoteDownloadStatusUseCase @Inject constructor(val usersDownloadServer: UsersDownloadServer)
