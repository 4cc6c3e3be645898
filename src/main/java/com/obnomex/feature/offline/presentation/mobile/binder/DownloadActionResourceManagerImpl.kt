/*
 * Maps every DownloadAction to the label text shown on its button, using one string resource per
 * action.
 */
package com.obnomex.feature.offline.presentation.mobile.binder

import android.content.Context

import javax.inject.Inject

import binding.DownloadActionResourceManager
import hu.welnovik.android.rtlmost.R
import lt.DownloadAction

/**
 * The download sheet's action labels, read from the injected Context on every call.
 */
class DownloadActionResourceManagerImpl @Inject constructor(
    private val context: Context
) : DownloadActionResourceManager {

    /**
     * The when has no else and returns the resource id, so Kotlin makes it cover every
     * DownloadAction, and a new action fails to build until it gets a string.
     */
    override fun getLabel(action: DownloadAction): String = context.getString(
        when (action) {
            // Several pairs share a label: Download and Start, Retry and Restart, and Play and
            // Open.
            DownloadAction.Download, DownloadAction.Start -> R.string.offline_downloadActionDownload_action
            // Stop uses the cancel-download string, while Cancel has its own, separate string.
            DownloadAction.Stop -> R.string.offline_downloadActionCancelDownload_action
            DownloadAction.Cancel -> R.string.offline_downloadActionCancel_action
            DownloadAction.Resume -> R.string.offline_downloadActionResume_action
            DownloadAction.Retry, DownloadAction.Restart -> R.string.offline_downloadActionRetry_action
            DownloadAction.Renew -> R.string.offline_downloadActionRenew_action
            DownloadAction.Delete -> R.string.offline_downloadActionDelete_action
            DownloadAction.Play, DownloadAction.Open -> R.string.offline_downloadActionPlay_action
            DownloadAction.Subscribe -> R.string.offline_downloadActionSubscribe_action
            DownloadAction.Manage -> R.string.offline_downloadActionManageDownloads_action
            DownloadAction.Storage -> R.string.offline_downloadActionManageStorage_action
            // Settings points at the network-settings string, not a general settings one.
            DownloadAction.Settings -> R.string.offline_downloadActionManageNetworkSettings_action
            DownloadAction.Info -> R.string.offline_downloadActionInfo_action
            DownloadAction.Details -> R.string.offline_downloadActionDetails_action
            DownloadAction.Report -> R.string.offline_downloadActionReport_action
        }
    )
}
