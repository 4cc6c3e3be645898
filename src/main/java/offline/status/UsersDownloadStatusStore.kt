package offline.status

import io.reactivex.Completable as Completable
import fr.m6.m6replay.feature.offline.status.model.UsersDownloadStatus

interface UsersDownloadStatusStore {

    /**
     * Returns a Completable, so observers learn only of completion or failure, never individual
     * status values.
     */
    fun observeStatus(): Completable

    /**
     * Put a 'UsersDownloadStatus' with an associated id
     *
     * @param key the id.
     * @param status the 'UsersDownloadStatus'.
     */
    fun putStatus(key: String, status: UsersDownloadStatus)

    /**
     * Put all the map items as 'UsersDownloadStatus'.
     *
     * @param map the map with the statuses to save.
     */
    fun putAllStatuses(map: Map<String, UsersDownloadStatus>)

    /**
     * Reload this store.
     */
    fun reload()

    /**
     * Clear this store.
     */
    fun clear()
}
