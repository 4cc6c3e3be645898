/*
 * On any Throwable, drops this key's entry from the updater's pendingUpdates, then asks the
 * updater to complete its pending completables; the error itself is not read.
 */
package offline.status

import fr.m6.m6replay.feature.offline.status.DefaultUsersDownloadStatusUpdater

class RemoveUserStatusFunction(
        private val updater: DefaultUsersDownloadStatusUpdater,
        private val key: String
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // Remove the pending element when an error occurs.
        updater.pendingUpdates.remove(key)

        updater.completePendingCompletables()
    }
}
