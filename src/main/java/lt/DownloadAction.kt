package lt

import fr.m6.m6replay.feature.offline.download.DownloadManager

/** An action that the download sheet offers for one entity's download. */
sealed class DownloadAction {
    object Download : DownloadAction()
    object Start : DownloadAction()
    object Stop : DownloadAction()
    object Cancel : DownloadAction()
    object Resume : DownloadAction()
    object Retry : DownloadAction()
    object Restart : DownloadAction()
    object Renew : DownloadAction()
    object Delete : DownloadAction()
    object Play : DownloadAction()
    object Open : DownloadAction()
    object Subscribe : DownloadAction()
    object Manage : DownloadAction()
    object Storage : DownloadAction()
    object Settings : DownloadAction()
    object Info : DownloadAction()
    object Details : DownloadAction()
    object Report : DownloadAction()
}

/**
 * What can still be done with a download that a layout error blocks: a running one can be
 * cancelled, a stored one deleted, and a playable one also played.
 */
fun DownloadManager.Status.Error.Layout.Action.toDownloadAction(): Array<DownloadAction> = when (this) {
    DownloadManager.Status.Error.Layout.Action.Cancelable -> arrayOf(DownloadAction.Cancel)
    DownloadManager.Status.Error.Layout.Action.Partial,
    DownloadManager.Status.Error.Layout.Action.Downloaded -> arrayOf(DownloadAction.Delete)
    DownloadManager.Status.Error.Layout.Action.Playable -> arrayOf(DownloadAction.Play, DownloadAction.Delete)
}
