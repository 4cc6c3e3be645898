/*
 * Sends the whole set of a user's download statuses to the server in one request. Each map entry
 * becomes a UsersDownloadUpdatePayload holding its id and status. These are wrapped in one payload
 * and passed, with the server's platform code, to putDownloadStatus. An empty map sends an empty
 * list.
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
 * Marked as a singleton for the injector; its only state is the injected server.
 */
@Singleton
class ReplaceAllRemoteDownloadStatusesUseCase @Inject constructor(val usersDownloadServer: UsersDownloadServer) {

    /**
     * Replaces every remote download status of the user with the given ones.
     */
    operator fun invoke(statuses: Map<String, UsersDownloadStatus>): Completable =
        usersDownloadServer.api.putDownloadStatus(
            usersDownloadServer.platformCode,
            UserDownloadStatusPayload(statuses.map { (id, status) -> UsersDownloadUpdatePayload(id, status) })
        )
}
