/*
 * Declares the download operations on notification center items: two observable lists of
 * downloads, queuing a batch as a Completable, starting one item with a context, and refreshing.
 */
package app.download2

import io.reactivex.Completable
import io.reactivex.Observable
import android.content.Context
import notifications.NotificationCenterItem

interface DownloadRepository {

    fun observeDownloads(): Observable<List<NotificationCenterItem>>

    fun observeAllDownloads(): Observable<List<NotificationCenterItem>>

    fun enqueueDownloads(downloadItems: List<NotificationCenterItem>): Completable

    fun startDownload(context: Context, playableItem: NotificationCenterItem)

    fun refresh()
}
