/*
 * Handles a failed download for one id in two independent steps. If the manager tracks a status
 * for the id, it picks a layout action from how far the download got, wraps it in an error layout
 * chosen by exception type, and stores that as the new status. Then, unless the failure is a lost
 * connection, it reports the error and makes one tagging call chosen by exception type.
 */
package app.glue

import fr.m6.m6replay.feature.layout.model.DownloadDisabledException
import fr.m6.m6replay.feature.layout.model.DownloadException
import fr.m6.m6replay.feature.layout.model.DownloadGeoBlockedException
import fr.m6.m6replay.feature.layout.model.DownloadLimitContentReachedException
import fr.m6.m6replay.feature.layout.model.DownloadLimitOwnerReachedException
import fr.m6.m6replay.feature.layout.model.DownloadSubscriptionRequiredException
import fr.m6.m6replay.feature.layout.model.NoConnectivityException
import fr.m6.m6replay.feature.layout.model.UnknownException
import fr.m6.m6replay.feature.offline.download.DefaultDownloadManager
import fr.m6.m6replay.feature.offline.download.DownloadManager.Status.Error.Layout
import fr.m6.m6replay.feature.offline.download.SaveLayoutDownloadException
import download.DownloadState

class DownloadErrorHandler(private val manager: DefaultDownloadManager, private val downloadId: String) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        // Untracked ids get no status update but still go through the reporting step below.
        if (downloadId in manager.statuses) {
            // The action offered by the error layout depends on how far the download got
            val state = manager.resolveDownloadState(manager.videoDownloader.getState(downloadId))
            // Checked in order: Ready gives Playable, Stopped gives Downloaded, an id known as
            // content or player-local gives Partial, and anything else gives Cancelable.
            val action = if (state is DownloadState.Ready) {
                Layout.Action.Playable
            } else if (state is DownloadState.Stopped) {
                Layout.Action.Downloaded
            } else if (downloadId in manager.contentIds || downloadId in manager.playerLocalIds) {
                Layout.Action.Partial
            } else {
                Layout.Action.Cancelable
            }
            val downloadError = if (throwable is DownloadException) {
                // This when has no else, so its six branches cover every DownloadException; for
                // example a geo-blocked failure on a Stopped download becomes
                // GeoBlocked(Downloaded).
                when (throwable) {
                    is DownloadDisabledException ->
                        Layout.Disabled(action)
                    is DownloadGeoBlockedException ->
                        Layout.GeoBlocked(action)
                    is DownloadSubscriptionRequiredException ->
                        Layout.SubscriptionRequired(action)
                    is DownloadLimitOwnerReachedException ->
                        Layout.LimitOwnerReached(action)
                    is DownloadLimitContentReachedException ->
                        Layout.LimitContentReached(action)
                    is UnknownException ->
                        Layout.Unknown(action)
                }
            } else if (throwable is NoConnectivityException) {
                Layout.NoConnectivity(action)
            } else {
                Layout.Unknown(action)
            }
            manager.updateStatus(downloadId, downloadError)
        }

        // Connectivity failures only change the status; they are neither reported nor tagged.
        if (throwable !is NoConnectivityException) {
            manager.reportError(throwable, downloadId)
            val downloadTaggingPlan = manager.downloadDatabaseTaggingPlan
            if (throwable is DownloadDisabledException) {
                downloadTaggingPlan.trackConfirm(downloadId)
            } else if (throwable is DownloadGeoBlockedException) {
                downloadTaggingPlan.trackScroll(downloadId)
            } else if (throwable is DownloadSubscriptionRequiredException) {
                downloadTaggingPlan.trackNavigate(downloadId)
            } else if (throwable is DownloadLimitOwnerReachedException) {
                downloadTaggingPlan.trackTap(downloadId)
            } else if (throwable is DownloadLimitContentReachedException) {
                downloadTaggingPlan.trackSwipe(downloadId)
            } else if (throwable is SaveLayoutDownloadException) {
                // The save-layout wrapper is the only case that passes the throwable itself to the
                // tagging plan.
                downloadTaggingPlan.logError(throwable, downloadId)
            } else {
                // UnknownException and any other error that is not the save-layout wrapper end up
                // here.
                downloadTaggingPlan.trackSelect(downloadId)
            }
        }
    }
}
