/*
 * Maps the current status of a download onto a template's download state, accessibility
 * description and expiration text. Each bind looks up the status from the download manager by id.
 * With no id or no known status, both the state and the expiration are set to null. Otherwise the
 * status is translated to a display state, and the expiration line is then derived from the same
 * status.
 */
package fr.m6.m6replay.feature.layout.binder

import download.DownloadBinder
import download.DownloadStatusDescriptionManager
import expiration.ExpirationTimeResourceManager
import fr.m6.m6replay.feature.offline.download.DownloadManager
import fr.m6.m6replay.feature.offline.expiration.FormatExpirationTimeUseCase
import java.time.Instant
import tornado.DownloadState
import fr.m6.tornado.template.TornadoTemplate

class DefaultDownloadBinder(
    private val downloadManager: DownloadManager,
    private val downloadStatusContentDescriptionManager: DownloadStatusDescriptionManager,
    private val formatExpirationTimeUseCase: FormatExpirationTimeUseCase,
    private val expirationTimeResourceManager: ExpirationTimeResourceManager
) : DownloadBinder {
    override fun bind(tornadoTemplate: TornadoTemplate, downloadId: String?) {
        // A null id skips the lookup, so status is null too and the else branch runs.
        val status = downloadId?.let { downloadManager.getStatus(it) }

        if (downloadId != null && status != null) {

            val state = when (status) {
                is DownloadManager.Status.Progress -> DownloadState.Progress(status.progress)
                is DownloadManager.Status.Error.Layout.Unavailable,
                is DownloadManager.Status.Error.Layout.NotAllowed,
                is DownloadManager.Status.Error.Layout.NoSpace,
                is DownloadManager.Status.Error.Layout.Timeout,
                is DownloadManager.Status.Error.Layout.Cancelled,
                is DownloadManager.Status.Error.Layout.Unknown,
                DownloadManager.Status.Error.Network,
                DownloadManager.Status.Error.Storage,
                DownloadManager.Status.Error.Other.Plain -> DownloadState.Error(null)
                is DownloadManager.Status.Error.Other.Detailed -> DownloadState.Error(status.reason)
                // Pending shows as an error without a reason, unlike Queued, which is shown as
                // Available.
                DownloadManager.Status.Pending -> DownloadState.Error(null)
                DownloadManager.Status.Finished -> DownloadState.Finished
                is DownloadManager.Status.Paused -> DownloadState.Paused(status.progress)
                DownloadManager.Status.Stopped,
                is DownloadManager.Status.Queued -> DownloadState.Available
                is DownloadManager.Status.Expiring -> DownloadState.Hidden
                // Unknown is shown as Available, like Stopped and Queued; Expiring above is
                // Hidden, with its remaining time given through the expiration text instead.
                DownloadManager.Status.Unknown -> DownloadState.Available
            }

            tornadoTemplate.setState(state, downloadStatusContentDescriptionManager.getDescription(status))

            val expirationText = when (status) {
                // Pending gets a fixed until-start text. Only Expiring yields a formatted time,
                // built from its epoch-millisecond timestamp, and every other status gives null.
                DownloadManager.Status.Pending -> expirationTimeResourceManager.getUntillStartText()
                else -> {
                    (status as? DownloadManager.Status.Expiring)
                        ?.expirationTimestamp
                        ?.let { Instant.ofEpochMilli(it) }
                        ?.let { formatExpirationTimeUseCase.getTimeUntill(it) }
                }
            }

            tornadoTemplate.setExpiration(expirationText)
        } else {
            // State and expiration are both reset together, matching the two calls made on the
            // found-status path.
            tornadoTemplate.setState(null, null)
            tornadoTemplate.setExpiration(null)
        }
    }
}
