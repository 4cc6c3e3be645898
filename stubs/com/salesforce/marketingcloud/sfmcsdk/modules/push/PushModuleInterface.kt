// Stand-in for the push module interface of the Salesforce Marketing Cloud SDK, which no registry
// here serves.
package com.salesforce.marketingcloud.sfmcsdk.modules.push

import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager
import com.salesforce.marketingcloud.messages.push.PushMessageManager

interface PushModuleInterface {
    val inboxMessageManager: InboxMessageManager
    val pushMessageManager: PushMessageManager
}

fun interface PushModuleReadyListener {
    fun ready(sdk: PushModuleInterface)
}
