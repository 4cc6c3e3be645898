/*
 * Builds the view state for one title's download button from a single status lookup: an icon
 * action, an accessibility text and an optional expiry line. The status is read from the
 * DownloadManager once, and all three parts come from that same value, so they cannot disagree if
 * the status changes during the call. The text comes from DownloadStatusContentDescriptionManager
 * and the two expiration helpers.
 */
package com.obnomex.feature.offline.presentation.mobile.binder

import com.obnomex.feature.offline.domain.mobile.expiration.FormatExpirationTimeUseCase

import download.CancelledStatus
import fr.m6.m6replay.feature.offline.download.DownloadManager
import download.DownloadingStatus
import download.ExpiredStatus
import download.ErrorStatus
import download.FailedStatus
import download.IncompleteStatus
import download.NotFoundStatus
import download.PausedStatus
import download.PreparingStatus
import download.QueuedStatus
import download.ReadyStatus
import download.RemovingStatus
import download.StoppedStatus
import download.SuspendedStatus
import download.TimedOutStatus
import download.UnavailableStatus
import download.UnknownStatus
import download.BlockedStatus
import download.InterruptedStatus

import expiration.ExpirationTimeResourceManager

import java.time.Instant

import javax.inject.Inject

import factory.DownloadActionFactory

import binding.DownloadStatusContentDescriptionManager

import app.cards.CardAction.Download as DownloadActionViewState
import downloadaction.DownloadingAction
import downloadaction.NoAction
import app.cards.DownloadState.Error as ErrorAction
import downloadaction.NotFoundAction
import downloadaction.PausedAction
import downloadaction.ReadyAction

class DefaultTemplateDownloadActionFactory @Inject constructor(
    private val downloadManager: DownloadManager,
    private val downloadStatusContentDescriptionManager: DownloadStatusContentDescriptionManager,
    private val formatExpirationTimeUseCase: FormatExpirationTimeUseCase,
    private val expirationTimeResourceManager: ExpirationTimeResourceManager
) : DownloadActionFactory {
    override fun buildActionState(entityId: String): DownloadActionViewState {
        val downloadStatus = downloadManager.getStatus(entityId)

        // This when covers every DownloadStatus, like the description mapping does. Cases that
        // carry data pass their value on to the action, and the rest map to fixed actions.
        val actionIcon = when (downloadStatus) {
            RemovingStatus -> {
                NoAction
            }
            is DownloadingStatus -> {
                DownloadingAction(downloadStatus.value)
            }
            is CancelledStatus,
            is StoppedStatus,
            is FailedStatus,
            is InterruptedStatus,
            is IncompleteStatus,
            is UnavailableStatus,
            is SuspendedStatus,
            UnknownStatus,
            TimedOutStatus,
            BlockedStatus,
            ExpiredStatus -> {
                // These failure cases and ExpiredStatus show the error state with no value, while
                // ErrorStatus alone passes its own value.
                ErrorAction(null)
            }
            is ErrorStatus -> {
                ErrorAction(downloadStatus.value)
            }
            NotFoundStatus -> {
                NotFoundAction
            }
            is PausedStatus -> {
                PausedAction(downloadStatus.value)
            }
            // Preparing, queued and removing all show no action icon, so only the description
            // tells them apart.
            PreparingStatus -> {
                NoAction
            }
            is QueuedStatus -> {
                NoAction
            }
            is ReadyStatus -> {
                ReadyAction
            }
        }

        val description = downloadStatusContentDescriptionManager
            .getDescriptionForDownloadStatus(downloadStatus)

        // Expired titles get a fixed expired text. For a ReadyStatus, its value is read as epoch
        // milliseconds and formatted, so 1_000 becomes one second after 1970-01-01T00:00:00Z. Any
        // other status, or a ready one with a null value, gives null.
        val expirationTimeText = if (downloadStatus == ExpiredStatus) {
            expirationTimeResourceManager.getExpiredText()
        } else {
            (downloadStatus as? ReadyStatus)?.value
                ?.let { Instant.ofEpochMilli(it) }
                ?.let { expiresAt ->
                    formatExpirationTimeUseCase(expiresAt)
                }
        }

        return DownloadActionViewState(
            icon = actionIcon,
            contentDescription = description,
            expirationTimeText = expirationTimeText
        )
    }
}
