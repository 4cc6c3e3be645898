/*
 * Exposes the Salesforce Marketing Cloud inbox as notification-center lists. Once the SDK callback
 * in the initializer hands over the inbox manager, each inbox response is converted, sorted and
 * pushed into two BehaviorSubjects that back the messages and unreadMessages streams. markAsRead
 * and refresh act on the stored manager, and openNotification launches a deeplink. Until the
 * callback has run, the manager is null and the first two do nothing.
 */
package com.obnomex.plugin.salesforce.notificationcenter

import android.content.Context
import android.net.Uri
import fr.m6.m6replay.deeplink.UriLauncher
import com.obnomex.utils.logging.StackTraceTaggingPlan
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject
import com.obnomex.feature.notificationcenter.NotificationCenterSolution
import notifications.NotificationCenterItem

public class SalesforceNotificationCenterSolution @Inject constructor(
  private val uriLauncher: UriLauncher,
  private val stackTraceTaggingPlan: StackTraceTaggingPlan,
) : NotificationCenterSolution {

  /**
   * This is null until the SDK callback runs, which is why every use goes through a safe call.
   */
  private var inboxMessageManager: InboxMessageManager? = null
  /**
   * A BehaviorSubject replays the latest list to each new subscriber, but nothing is emitted
   * before the first inbox response.
   */
  private val messagesSubject = BehaviorSubject.create<List<NotificationCenterItem>>()
  private val unreadMessagesSubject = BehaviorSubject.create<List<NotificationCenterItem>>()

  init {
    // The inbox manager only becomes available once the SDK is ready.
    SFMCSdk.requestSdk { sdk ->
      sdk.mp { push ->
        val manager = push.inboxMessageManager
        inboxMessageManager = manager
        manager.registerInboxResponseListener { messages ->
          messagesSubject.onNext(toNotifications(messages))
          // The unread list is read from the manager at response time rather than filtered from
          // messages, and it goes through the same sort and cap.
          unreadMessagesSubject.onNext(toNotifications(manager.unreadMessages))
        }
      }
    }
  }

  override fun markAsRead(notifications: List<NotificationCenterItem>): Completable {
    return Completable.fromAction {
      // This runs only when the Completable is subscribed, and it marks each item by its id.
      notifications.forEach { inboxMessageManager?.setMessageRead(it.id) }
    }
  }

  override fun refresh() {
    inboxMessageManager?.refreshInbox { }
  }

  override fun openNotification(context: Context?, notification: NotificationCenterItem) {
    try {
      val deeplinkUrl = notification.deeplink
      if (deeplinkUrl != null) {
        val uri = Uri.parse(deeplinkUrl)
        // A null context makes the !! throw inside the try, so the error is reported below instead
        // of propagating. A null deeplink opens nothing.
        uriLauncher.launchUri(context!!, uri, false)
      }
    } catch (e: Exception) {
      stackTraceTaggingPlan.report(e, emptyMap())
    }
  }

  override val messages: Observable<List<NotificationCenterItem>>
    get() = messagesSubject

  override val unreadMessages: Observable<List<NotificationCenterItem>>
    get() = unreadMessagesSubject

  companion object {
    private const val MAX_MESSAGES = 50

    // Newest messages first, capped at MAX_MESSAGES.
    private fun toNotifications(messages: List<InboxMessage>): List<NotificationCenterItem> {
      // For example, 60 messages dated 1 to 60 give the 50 with dates 60 down to 11.
      return messages
        .map { it.toNotificationCenterItem() }
        .sortedByDescending { it.dateSent }
        .take(MAX_MESSAGES)
    }
  }
}

private fun InboxMessage.toNotificationCenterItem(): NotificationCenterItem {
  // A missing send date becomes 0, so such items sort last. Absent custom keys leave the matching
  // fields null.
  return NotificationCenterItem(
    id,
    sendDateUtc?.time ?: 0L,
    customKeys?.get("ib_title"),
    customKeys?.get("ib_body"),
    customKeys?.get("ib_image_url"),
    customKeys?.get("ib_deeplink_url"),
  )
}
