/*
 * Checks that the badge view model asks the notification centre to refresh once and then counts
 * the unread messages the centre emits. The centre is an in-memory object: its unread list is a
 * BehaviorSubject the test pushes to, its full message stream never emits, and it counts refresh
 * calls.
 */
package com.obnomex.feature.notificationcenter.presentation

import android.content.Context
import android.os.Looper
import com.obnomex.feature.notificationcenter.NotificationCenterSolution
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import notifications.NotificationCenterItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The notification centre's badge: it refreshes the inbox and shows how many messages are unread. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationCenterBadgeViewModelTest {

    @Test
    fun badgeCountsTheUnreadMessagesOfTheRefreshedInbox() {
        // A BehaviorSubject replays its latest list, so the view model gets it even if it
        // subscribes after onNext.
        val unread = BehaviorSubject.create<List<NotificationCenterItem>>()
        var refreshes = 0
        val inbox = object : NotificationCenterSolution {
            override val messages: Observable<List<NotificationCenterItem>> = Observable.never()
            override val unreadMessages: Observable<List<NotificationCenterItem>> = unread
            override fun markAsRead(notifications: List<NotificationCenterItem>) = Completable.complete()
            override fun refresh() { refreshes++ }
            override fun openNotification(context: Context?, notification: NotificationCenterItem) = Unit
        }
        val viewModel = NotificationCenterBadgeViewModel(inbox)

        viewModel.refreshBadge()
        // Two unread items give a badge of 2; their other fields don't affect the count.
        unread.onNext(listOf(NotificationCenterItem("1", 2L, "a", null, null, null), NotificationCenterItem("2", 1L, "b", null, null, null)))
        // Idling delivers the count to the LiveData that is read below.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, refreshes)
        assertEquals(2, viewModel.badgeCount.value)
    }
}
