package fr.m6.m6replay.feature.layout.binder

import app.cards.CardAction
import app.cards.DownloadState

import expiration.ExpirationTimeResourceManager

import fr.m6.m6replay.feature.offline.download.DownloadManager
import fr.m6.m6replay.feature.offline.expiration.FormatExpirationTimeUseCase

import java.time.Instant

import javax.inject.Inject

import layoutbinder.DownloadStatusContentDescriptionManager
import layoutbinder.TemplateDownloadActionFactory

class DefaultTemplateDownloadActionFactory @Inject constructor(
    private val downloadManager: DownloadManager,
    private val downloadStatusContentDescriptionManager: DownloadStatusContentDescriptionManager,
    private val formatExpirationTimeUseCase: FormatExpirationTimeUseCase,
    private val expirationTimeResourceManager: ExpirationTimeResourceManager,
) : TemplateDownloadActionFactory {

    /**
     * The status is read once and then used for the state, the description and the text, so all
     * three describe the same status.
     */
    override fun createDownloadAction(entityId: String): CardAction.DownloadAction {
        val downloadStatus = downloadManager.getStatus(entityId)
        // This when is exhaustive with no else. Among the error variants, only
        // UnknownProgressError carries its progress into Failed; every other failure maps to
        // Failed(null).
        val downloadState = when (downloadStatus) {
            is DownloadManager.Status.DownloadingStatus -> DownloadState.Downloading(downloadStatus.progress)
            is DownloadManager.Status.Error.Layout.DisabledLayoutError,
            is DownloadManager.Status.Error.Layout.GeoBlockedLayoutError,
            is DownloadManager.Status.Error.Layout.LimitContentReachedLayoutError,
            is DownloadManager.Status.Error.Layout.LimitOwnerReachedLayoutError,
            is DownloadManager.Status.Error.Layout.SubscriptionRequiredLayoutError,
            is DownloadManager.Status.Error.Layout.NoConnectivityLayoutError,
            is DownloadManager.Status.Error.Layout.UnknownLayoutError,
            DownloadManager.Status.Error.StorageError,
            DownloadManager.Status.Error.GenericError,
            DownloadManager.Status.Error.ProgressError.UnknownErrorWithoutProgress,
            DownloadManager.Status.CompletedStatus -> DownloadState.Failed(null)

            is DownloadManager.Status.Error.ProgressError.UnknownProgressError -> DownloadState.Failed(downloadStatus.progress)
            DownloadManager.Status.CanceledStatus -> DownloadState.Idle
            is DownloadManager.Status.PausedStatus -> DownloadState.Paused(downloadStatus.progress)
            DownloadManager.Status.IdleStatus -> DownloadState.Canceled
            is DownloadManager.Status.QueuedStatus -> DownloadState.Canceled
            is DownloadManager.Status.ReadyStatus -> DownloadState.Completed
            DownloadManager.Status.FailedStatus -> DownloadState.Canceled
        }
        val contentDescription = downloadStatusContentDescriptionManager.getContentDescription(downloadStatus)

        // CompletedStatus gets a fixed display name. A ReadyStatus with an expirationTimestamp has
        // it read as epoch milliseconds and formatted, so 1000 becomes one second after the epoch.
        // Every other status, and a ReadyStatus without a timestamp, yields null.
        val statusText = when (downloadStatus) {
            DownloadManager.Status.CompletedStatus -> expirationTimeResourceManager.getDisplayName()
            else -> downloadStatus.let { it as? DownloadManager.Status.ReadyStatus }?.expirationTimestamp
                ?.let { Instant.ofEpochMilli(it) }?.let {
                    formatExpirationTimeUseCase(it)
                }
        }
        return CardAction.DownloadAction(downloadState, contentDescription, statusText)
    }
}
