// Stand-in for InboxMessage of the Salesforce Marketing Cloud SDK, which no registry here serves:
// one message of the Marketing Cloud inbox.
package com.salesforce.marketingcloud.messages.inbox

import java.util.Date

class InboxMessage(
    val id: String,
    val sendDateUtc: Date?,
    val customKeys: Map<String, String>?,
)
