// Stand-in for InboxMessageManager of the Salesforce Marketing Cloud SDK, which no registry here
// serves. The inbox is filled from Marketing Cloud's server, which can't be reached from here: it
// stays empty and each refresh fails, as it does offline.
package com.salesforce.marketingcloud.messages.inbox

import com.salesforce.marketingcloud.MarketingCloudSdk
import java.util.concurrent.CopyOnWriteArrayList

class InboxMessageManager internal constructor() {
    private val messages = CopyOnWriteArrayList<InboxMessage>()
    private val readIds = mutableSetOf<String>()
    private val listeners = CopyOnWriteArrayList<InboxResponseListener>()

    fun interface InboxResponseListener {
        fun onInboxMessagesChanged(messages: List<InboxMessage>)
    }

    fun interface InboxRefreshListener {
        fun onRefreshComplete(successful: Boolean)
    }

    val unreadMessages: List<InboxMessage>
        get() = synchronized(readIds) { messages.filter { it.id !in readIds } }

    fun registerInboxResponseListener(listener: InboxResponseListener) {
        listeners.addIfAbsent(listener)
    }

    fun setMessageRead(id: String) {
        val changed = synchronized(readIds) { messages.any { it.id == id } && readIds.add(id) }
        if (changed) listeners.forEach { it.onInboxMessagesChanged(messages.toList()) }
    }

    /** No server to fetch from: the refresh fails, and the inbox listeners get the messages already held. */
    fun refreshInbox(listener: InboxRefreshListener) {
        MarketingCloudSdk.log(android.util.Log.WARN, "Inbox refresh failed: Marketing Cloud can't be reached")
        listeners.forEach { it.onInboxMessagesChanged(messages.toList()) }
        listener.onRefreshComplete(false)
    }
}
