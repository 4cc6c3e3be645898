/*
 * Maps each DownloadAction value to its user-visible label, read as a localized string from the
 * injected Context's resources. The mapping is a single exhaustive when with no fallback label and
 * no caching, so each call resolves the string again.
 */
package fr.m6.m6replay.feature.layout.binder

import android.content.Context
import app.resources4.StringResources
import javax.inject.Inject
import layoutbinder.DownloadAction
import binding.DownloadActionResourceManager

/**
 * Implements DownloadActionResourceManager. The Context given at construction is the only source
 * of resources, so labels follow that Context's locale and configuration, not the caller's.
 */
class DownloadActionResourceManagerImpl @Inject constructor(private val context: Context) :
    DownloadActionResourceManager {

    /**
     * The when is used as an expression and has no else branch, so adding a DownloadAction value
     * that is not listed here stops this method from compiling until it is mapped. Each branch
     * pairs one action with its own offline_downloadAction..._action string resource.
     */
    override fun getLabel(action: DownloadAction): String =
        when (action) {
            DownloadAction.Cancel -> context.getString(StringResources.offline_downloadActionCancel_action)
            DownloadAction.CancelDownload -> context.getString(StringResources.offline_downloadActionCancelDownload_action)
            DownloadAction.Delete -> context.getString(StringResources.offline_downloadActionDelete_action)
            DownloadAction.Pause -> context.getString(StringResources.offline_downloadActionPause_action)
            DownloadAction.PutOnHold -> context.getString(StringResources.offline_downloadActionPutOnHold_action)
            DownloadAction.Renew -> context.getString(StringResources.offline_downloadActionRenew_action)
            DownloadAction.Resume -> context.getString(StringResources.offline_downloadActionResume_action)
            DownloadAction.Play -> context.getString(StringResources.offline_downloadActionPlay_action)
            DownloadAction.Retry -> context.getString(StringResources.offline_downloadActionRetry_action)
            DownloadAction.Subscribe -> context.getString(StringResources.offline_downloadActionSubscribe_action)
            DownloadAction.AllowMeteredNetwork -> context.getString(StringResources.offline_downloadActionAllowMeteredNetwork_action)
            DownloadAction.AllowMeteredNetworkAndDownload -> context.getString(StringResources.offline_downloadActionAllowMeteredNetworkAndDownload_action)
            DownloadAction.Download -> context.getString(StringResources.offline_downloadActionDownload_action)
            DownloadAction.DownloadMetaData -> context.getString(StringResources.offline_downloadActionDownloadMetaData_action)
            DownloadAction.DownloadAsset -> context.getString(StringResources.offline_downloadActionDownloadAsset_action)
            DownloadAction.AllowMeteredNetworkAndDownloadAsset -> context.getString(StringResources.offline_downloadActionAllowMeteredNetworkAndDownloadAsset_action)
            DownloadAction.ManageDownloads -> context.getString(StringResources.offline_downloadActionManageDownloads_action)
            DownloadAction.ManageStorage -> context.getString(StringResources.offline_downloadActionManageStorage_action)
            DownloadAction.ManageNetworkSettings -> context.getString(StringResources.offline_downloadActionManageNetworkSettings_action)
        }
}
