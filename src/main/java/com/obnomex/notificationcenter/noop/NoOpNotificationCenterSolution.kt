/*
 * Fulfils DownloadRepository without downloading anything. Both observe methods emit one empty
 * list and complete, startDownload and refresh do nothing, and enqueueDownloads completes at once
 * without reading its list. No state is kept, so the calls may come in any order.
 */
package com.obnomex.notificationcenter.noop

import io.reactivex.Completable
import io.reactivex.Observable
import android.content.Context
import app.download2.DownloadRepository
import javax.inject.Inject
import notifications.NotificationCenterItem

class NoOpNotificationCenterSolution @Inject constructor() :
    DownloadRepository {

    override fun observeAllDownloads(): Observable<List<NotificationCenterItem>> {
        return Observable.just(emptyList())
    }

    override fun observeDownloads(): Observable<List<NotificationCenterItem>> {
        return Observable.just(emptyList())
    }

    override fun startDownload(context: Context, notification: NotificationCenterItem) {
    }

    override fun refresh() {
    }

    override fun enqueueDownloads(notifications: List<NotificationCenterItem>): Completable {
        return Completable.complete()
    }
}
