/*
 * Sends the status of a single download to the server. The id and status are wrapped in a
 * one-element payload list. That payload and the server's platform code go to patchDownloadStatus.
 * Nothing is sent until the returned Completable is subscribed.
 */
package fr.m6.m6replay.feature.offline.status.usecase

import fr.m6.m6replay.feature.offline.status.api.UsersDownloadServer
import fr.m6.m6replay.feature.offline.status.model.UserDownloadStatusPayload
import fr.m6.m6replay.feature.offline.status.model.UsersDownloadStatus
import fr.m6.m6replay.feature.offline.status.model.UsersDownloadUpdatePayload
import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton for the injector; the injected server is its only state.
 */
@Singleton
class UpdateRemoteDownloadStatusUseCase @Inject constructor(val usersDownloadServer: UsersDownloadServer) {

    /**
     * Sends the status of one download to the server, leaving the others unchanged.
     */
    operator fun invoke(downloadId: String, status: UsersDownloadStatus): Completable =
        usersDownloadServer.api.patchDownloadStatus(
            usersDownloadServer.platformCode,
            UserDownloadStatusPayload(listOf(UsersDownloadUpdatePayload(downloadId, status)))
        )
}
