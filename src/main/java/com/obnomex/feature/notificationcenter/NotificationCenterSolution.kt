package com.obnomex.feature.notificationcenter

import android.content.Context
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import notifications.NotificationCenterItem

/**
 * The inbox behind the notification centre (SalesforceNotificationCenterSolution implements it):
 * its messages, the unread ones, and what can be done with them.
 */
interface NotificationCenterSolution {
    val messages: Observable<List<NotificationCenterItem>>

    val unreadMessages: Observable<List<NotificationCenterItem>>

    fun markAsRead(notifications: List<NotificationCenterItem>): Completable

    fun refresh()

    fun openNotification(context: Context?, notification: NotificationCenterItem)
}
