/*
 * Turns a download status into a localized accessibility string for the download control, using
 * the injected Context to read string resources. The when is an expression with no else branch, so
 * it must name every Status subtype. Adding a subtype breaks compilation until it is mapped here.
 * DefaultTemplateDownloadActionFactory calls this with the same status it uses for the card state.
 */
package fr.m6.m6replay.feature.layout.binder

import android.content.Context

import fr.m6.m6replay.feature.offline.download.DownloadManager

import hu.welnovik.android.rtlmost.R

import javax.inject.Inject

import layoutbinder.DownloadStatusContentDescriptionManager

class DefaultDownloadStatusContentDescriptionManager @Inject constructor(
    private val context: Context
) : DownloadStatusContentDescriptionManager {

    override fun getContentDescription(status: DownloadManager.Status): String {
        // Variants that carry data are matched with is and singleton objects by equality. Every
        // Layout error, StorageError, GenericError and both ProgressError variants share one
        // generic error string, so the description does not say which error occurred.
        return when (status) {
            is DownloadManager.Status.Downloading -> context.getString(R.string.offline_downloadStatusDownloading_cd)
            is DownloadManager.Status.Error.Layout.Disabled,
            is DownloadManager.Status.Error.Layout.GeoBlocked,
            is DownloadManager.Status.Error.Layout.LimitContentReached,
            is DownloadManager.Status.Error.Layout.LimitOwnerReached,
            is DownloadManager.Status.Error.Layout.NoConnectivity,
            is DownloadManager.Status.Error.Layout.SubscriptionRequired,
            is DownloadManager.Status.Error.Layout.Unknown,
            DownloadManager.Status.Error.StorageError,
            DownloadManager.Status.Error.GenericError,
            DownloadManager.Status.Error.ProgressError.UnknownErrorWithoutProgress,
            is DownloadManager.Status.Error.ProgressError.Unknown -> context.getString(R.string.offline_downloadStatusError_cd)
            DownloadManager.Status.CompletedStatus -> context.getString(R.string.offline_downloadStatusExpired_cd)
            DownloadManager.Status.CanceledStatus -> context.getString(R.string.offline_downloadStatusNotFound_cd)
            is DownloadManager.Status.Paused -> context.getString(R.string.offline_downloadStatusPaused_cd)
            DownloadManager.Status.IdleStatus -> context.getString(R.string.offline_downloadStatusPreparing_cd)
            is DownloadManager.Status.Queued -> context.getString(R.string.offline_downloadStatusQueued_cd)
            is DownloadManager.Status.Ready -> context.getString(R.string.offline_downloadStatusReady_cd)
            DownloadManager.Status.FailedStatus -> context.getString(R.string.offline_downloadStatusRemoving_cd)
        }
    }
}
