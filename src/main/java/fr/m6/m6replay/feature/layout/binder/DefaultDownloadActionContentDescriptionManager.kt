/*
 * Turns each DownloadAction into a localized accessibility content description by resolving one
 * string resource per action through the injected Context. The when has no else branch and is used
 * as an expression, so it must stay exhaustive over DownloadAction: adding an action there stops
 * this file compiling until a matching branch is written.
 */
package fr.m6.m6replay.feature.layout.binder

import android.content.Context
import download.DownloadAction
import download.DownloadActionContentDescriptionProvider
import hu.welnovik.android.rtlmost.R

/**
 * The Context is held for this object's lifetime and queried on every call, so each string is
 * resolved against its resources at call time and never cached here.
 */
class DefaultDownloadActionContentDescriptionManager(private val context: Context) : DownloadActionContentDescriptionProvider {
    override fun getContentDescription(action: DownloadAction): String {
        return when (action) {
            // The three metered-network actions stay separate: allowing metered use alone,
            // allowing it and downloading, and allowing it and downloading the asset each read a
            // distinct string.
            DownloadAction.AllowMeteredNetwork -> context.getString(R.string.offline_downloadActionAllowMeteredNetwork_cd)
            DownloadAction.AllowMeteredNetworkAndDownload -> context.getString(R.string.offline_downloadActionAllowMeteredNetworkAndDownload_cd)
            DownloadAction.AllowMeteredNetworkAndDownloadAsset -> context.getString(R.string.offline_downloadActionAllowMeteredNetworkAndDownloadAsset_cd)
            DownloadAction.Cancel -> context.getString(R.string.offline_downloadActionCancel_cd)
            DownloadAction.CancelDownload -> context.getString(R.string.offline_downloadActionCancelDownload_cd)
            DownloadAction.Delete -> context.getString(R.string.offline_downloadActionDelete_cd)
            DownloadAction.Download -> context.getString(R.string.offline_downloadActionDownload_cd)
            DownloadAction.DownloadAsset -> context.getString(R.string.offline_downloadActionDownloadAsset_cd)
            DownloadAction.DownloadMetaData -> context.getString(R.string.offline_downloadActionDownloadMetaData_cd)
            DownloadAction.ManageDownloads -> context.getString(R.string.offline_downloadActionManageDownloads_cd)
            DownloadAction.ManageNetworkConnectivity -> context.getString(R.string.offline_downloadActionManageNetworkConnectivity_cd)
            DownloadAction.ManageStorage -> context.getString(R.string.offline_downloadActionManageStorage_cd)
            DownloadAction.Pause -> context.getString(R.string.offline_downloadActionPause_cd)
            DownloadAction.Play -> context.getString(R.string.offline_downloadActionPlay_cd)
            DownloadAction.PutOnHold -> context.getString(R.string.offline_downloadActionPutOnHold_cd)
            DownloadAction.Renew -> context.getString(R.string.offline_downloadActionRenew_cd)
            DownloadAction.Resume -> context.getString(R.string.offline_downloadActionResume_cd)
            DownloadAction.Retry -> context.getString(R.string.offline_downloadActionRetry_cd)
            DownloadAction.Subscribe -> context.getString(R.string.offline_downloadActionSubscribe_cd)
        }
    }
}
