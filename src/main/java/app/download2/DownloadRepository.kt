package app.download2

import a60.a_2
import a60.m_2
import android.content.Context
import notifications.NotificationCenterItem

/**
 * Source of download notification items: two list streams to observe, plus calls to enqueue, start
 * and refresh downloads.
 */
interface DownloadRepository {

    fun observeDownloads(): m_2<List<NotificationCenterItem.Download>>

    fun observeAllDownloads(): m_2<List<NotificationCenterItem.Download>>

    fun enqueueDownloads(downloadItems: List<NotificationCenterItem.Download>): a_2

    fun startDownload(context: Context, playableItem: NotificationCenterItem.Download)

    fun refresh()
}
