/*
 * Turns download states into the user-facing text shown under a download, read from Android string
 * resources through the injected Context. formatStatus picks one message per status, or null when
 * no line should be shown. appendUnmetNetworkRequirement can then add a note about the network
 * requirement below whatever text it is given.
 */
package com.obnomex.shared.mobile.feature.offline.presentation

import android.content.Context
import downloadstatus.DownloadStatusDescriptionResourceManager
import fr.m6.m6replay.feature.offline.download.DownloadManager.Status
import javax.inject.Inject
import hu.welnovik.android.rtlmost.R

class AndroidDownloadStatusDescriptionResourceManager @Inject constructor(
    private val context: Context
) : DownloadStatusDescriptionResourceManager {
    /**
     * Returns description untouched, null included, when the flag is false; otherwise it always
     * returns a non-null string. Example: "Paused" becomes "Paused", a blank line, then the
     * network message, while null or "" gives the network message alone.
     */
    override fun appendUnmetNetworkRequirement(
        description: String?,
        unmetNetworkRequirement: Boolean
    ): String? =
        if (unmetNetworkRequirement) {
            buildString {
                append(description.orEmpty())
                // Tests the builder rather than description, so an empty or null description adds
                // no leading blank lines.
                if (this.isNotEmpty()) append("\n\n")
                append(
                    context.getString(
                        R.string.offline_downloadStatusUnmetUnmeteredNetworkRequirement_message
                    )
                )
            }
        } else {
            description
        }

    /** The message under a download's status: why it waits or fails, or what it is doing. */
    override fun formatStatus(status: Status, usedForNotification: Boolean): String? = when (status) {
        is Status.Queued -> context.getString(
            when (status.reason) {
                // The inner when is an expression passed to getString, so it must cover every
                // queued reason; a new reason will not compile until it is mapped here.
                Status.Queued.QueuedReason.WaitingForNetworkReason -> R.string.offline_downloadStatusQueuedReasonNetworkRequired_message
                is Status.Queued.QueuedReason.TooManyConcurrentDownloads -> R.string.offline_downloadStatusQueuedReasonTooManyConcurrentDownloads_message
                // Unspecified and waiting-for-slot reasons share the generic queued message.
                Status.Queued.QueuedReason.UnspecifiedQueuedReason,
                Status.Queued.QueuedReason.WaitingForSlotReason -> R.string.offline_downloadStatusQueuedReasonUnknown_message
            }
        )
        is Status.Downloading -> context.getString(R.string.offline_downloadStatusDownloading_message)
        is Status.Paused -> context.getString(R.string.offline_downloadStatusPaused_message)
        Status.IdleStatus -> context.getString(R.string.offline_downloadStatusPreparing_message)
        Status.CompletedStatus -> context.getString(R.string.offline_downloadStatusExpired_message)
        Status.FailedStatus -> context.getString(R.string.offline_downloadStatusRemoving_message)
        // These states have no message; callers get null and must handle it.
        Status.CanceledStatus, is Status.Ready -> null
        Status.Error.StorageError -> context.getString(R.string.offline_downloadStatusInsufficientStorage_message)
        is Status.Error.Layout.SubscriptionRequired -> context.getString(R.string.offline_downloadStatusSubscriptionRequired_message)
        is Status.Error.Layout.Disabled -> context.getString(R.string.offline_downloadStatusDisabled_message)
        is Status.Error.Layout.GeoBlocked -> context.getString(R.string.offline_downloadStatusGeoBlocked_message)
        is Status.Error.Layout.LimitOwnerReached -> context.getString(R.string.offline_downloadStatusLimitOwnerReached_message)
        is Status.Error.Layout.LimitContentReached -> context.getString(R.string.offline_downloadStatusLimitContentReached_message)
        is Status.Error.Layout.NoConnectivity -> context.getString(R.string.offline_downloadStatusNoConnectivity_message)
        is Status.Error.Layout.Unknown, Status.Error.GenericError, is Status.Error.ProgressError ->
            context.getString(R.string.offline_downloadStatusUnknown_message)
    }
}
