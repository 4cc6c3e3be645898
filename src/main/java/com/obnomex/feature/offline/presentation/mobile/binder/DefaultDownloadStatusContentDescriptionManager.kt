/*
 * Turns a download status into the accessibility text that is read out for it, by mapping each
 * status case to one localized string from the injected Context. Many failure-like statuses share
 * a single error text, so a screen reader does not tell them apart.
 */
package com.obnomex.feature.offline.presentation.mobile.binder

import android.content.Context

import download.BlockedStatus
import download.CancelledStatus
import app.database.provider.DownloadStatus
import download.DownloadingStatus
import download.ErrorStatus
import download.ExpiredStatus
import download.FailedStatus
import download.IncompleteStatus
import download.InterruptedStatus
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

import javax.inject.Inject

import binding.DownloadStatusContentDescriptionManager

import hu.welnovik.android.rtlmost.R

class DefaultDownloadStatusContentDescriptionManager @Inject constructor(
    private val context: Context
) : DownloadStatusContentDescriptionManager {
    /**
     * The when is the return value and has no else branch, so Kotlin makes it cover every
     * DownloadStatus case, and a new status breaks the build until it is mapped here. Bare names
     * are compared by equality as single values, while the is branches match types that carry
     * data.
     */
    override fun getDescriptionForDownloadStatus(status: DownloadStatus): String {
        return when (status) {
            NotFoundStatus -> context.getString(R.string.offline_downloadStatusNotFound_cd)
            RemovingStatus -> context.getString(R.string.offline_downloadStatusRemoving_cd)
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
            is ErrorStatus -> context.getString(R.string.offline_downloadStatusError_cd)
            PreparingStatus -> context.getString(R.string.offline_downloadStatusPreparing_cd)
            is DownloadingStatus -> context.getString(R.string.offline_downloadStatusDownloading_cd)
            is PausedStatus -> context.getString(R.string.offline_downloadStatusPaused_cd)
            is QueuedStatus -> context.getString(R.string.offline_downloadStatusQueued_cd)
            // Expired gets its own text here, even though DefaultTemplateDownloadActionFactory
            // shows it with the error icon.
            ExpiredStatus -> context.getString(R.string.offline_downloadStatusExpired_cd)
            is ReadyStatus -> context.getString(R.string.offline_downloadStatusReady_cd)
        }
    }
}
