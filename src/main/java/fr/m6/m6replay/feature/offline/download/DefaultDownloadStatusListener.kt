/*
 * Relays download-engine callbacks to the DefaultDownloadManager: a start goes to the manager's
 * listeners, and each state change updates playerLocalIds before computeStatus recomputes that
 * item's status.
 */
package fr.m6.m6replay.feature.offline.download

import download.DownloadListener
import download.DownloadState

class DefaultDownloadStatusListener(val manager: DefaultDownloadManager) : DownloadListener {

    override fun onStarted() {
        for (listener in manager.listeners) {
            if (manager.listeners.contains(listener)) {
                listener.onDownloaderStarted()
            }
        }
    }

    override fun onStopped() {

    }

    override fun onStateChanged(id: String, status: DownloadState) {
        // Idle removes the id from playerLocalIds; any other state adds it.
        if (status == DownloadState.Idle) {
            manager.playerLocalIds.remove(id)
        } else {
            manager.playerLocalIds.add(id)
        }

        manager.computeStatus(id, status)
    }
}
