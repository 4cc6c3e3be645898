/*
 * Builds the download button model for one entity. It reads the entity's status once from
 * DownloadManager and derives three values from that single snapshot: a DownloadState for the
 * button, an accessibility description from DownloadStatusContentDescriptionManager, and optional
 * status text for an expiry date. Because all three come from the same status object, they stay
 * consistent even if the download changes during the call. The status-to-state mapping is a when
 * expression with no else branch, so a new Status subtype must be mapped before this compiles.
 */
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
     * The status is fetched once per call, and every later step uses this local instead of
     * querying the manager again.
     */
    override fun createDownloadAction(entityId: String): CardAction.Download {
        val downloadStatus = downloadManager.getStatus(entityId)
        // This when is exhaustive with no else. Among the error variants, only
        // ProgressError.Unknown carries its progress into Error; every other failure maps to
        // Error(null).
        val downloadState = when (downloadStatus) {
            is DownloadManager.Status.Downloading -> DownloadState.Downloading(downloadStatus.progress)
            is DownloadManager.Status.Error.Layout.Disabled,
            is DownloadManager.Status.Error.Layout.GeoBlocked,
            is DownloadManager.Status.Error.Layout.LimitContentReached,
            is DownloadManager.Status.Error.Layout.LimitOwnerReached,
            is DownloadManager.Status.Error.Layout.SubscriptionRequired,
            is DownloadManager.Status.Error.Layout.NoConnectivity,
            is DownloadManager.Status.Error.Layout.Unknown,
            DownloadManager.Status.Error.StorageError,
            DownloadManager.Status.Error.GenericError,
            DownloadManager.Status.Error.ProgressError.UnknownErrorWithoutProgress,
            DownloadManager.Status.CompletedStatus -> DownloadState.Error(null)

            is DownloadManager.Status.Error.ProgressError.Unknown -> DownloadState.Error(downloadStatus.progress)
            DownloadManager.Status.CanceledStatus -> DownloadState.Idle
            is DownloadManager.Status.Paused -> DownloadState.Paused(downloadStatus.progress)
            DownloadManager.Status.IdleStatus -> DownloadState.Canceled
            is DownloadManager.Status.Queued -> DownloadState.Canceled
            is DownloadManager.Status.Ready -> DownloadState.Completed
            DownloadManager.Status.FailedStatus -> DownloadState.Canceled
        }
        // The same status object goes to the description manager, so the spoken description and
        // the visual state describe the same moment.
        val contentDescription = downloadStatusContentDescriptionManager.getContentDescription(downloadStatus)

        // CompletedStatus gets a fixed display name. A Ready status with an expirationTimestamp has
        // it read as epoch milliseconds and formatted, so 1000 becomes one second after the epoch.
        // Every other status, and a Ready status without a timestamp, yields null.
        val statusText = when (downloadStatus) {
            DownloadManager.Status.CompletedStatus -> expirationTimeResourceManager.getDisplayName()
            else -> downloadStatus.let { it as? DownloadManager.Status.Ready }?.expirationTimestamp
                ?.let { Instant.ofEpochMilli(it) }?.let {
                    // The formatting use case is called only when a Ready status has a timestamp.
                    // For every other status the chain short-circuits to null at the safe cast.
                    formatExpirationTimeUseCase(it)
                }
        }
        // The statusText may be null, meaning no expiry or status text is shown on the card.
        return CardAction.Download(downloadState, contentDescription, statusText)
    }
}
