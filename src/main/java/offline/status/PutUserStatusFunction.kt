/*
 * Stores each Disposable it is given in the updater's pendingUpdates under the key fixed at
 * construction, for later removal by that key.
 */
package offline.status

import io.reactivex.disposables.Disposable as Disposable
import fr.m6.m6replay.feature.offline.status.DefaultUsersDownloadStatusUpdater

class PutUserStatusFunction(
        private val updater: DefaultUsersDownloadStatusUpdater,
        private val key: String
) : (Disposable) -> Unit {

    override fun invoke(it: Disposable) {
        updater.pendingUpdates.put(key, it)
    }
}
