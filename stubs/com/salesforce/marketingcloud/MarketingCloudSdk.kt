// Stand-in for MarketingCloudSdk, the push module of the Salesforce Marketing Cloud SDK, which no
// registry here serves. Its inbox comes from the configured server (see InboxMessageManager); its
// push manager reaches no server.
package com.salesforce.marketingcloud

import android.content.Context
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface

class MarketingCloudSdk internal constructor(context: Context, val config: MarketingCloudConfig?) : PushModuleInterface {
    override val inboxMessageManager = InboxMessageManager(context, config)
    override val pushMessageManager = PushMessageManager(context)

    companion object {
        @Volatile
        private var logLevel = android.util.Log.WARN
        @Volatile
        private var logListener: MCLogListener? = null

        @JvmStatic
        fun setLogLevel(level: Int) {
            logLevel = level
        }

        @JvmStatic
        fun setLogListener(listener: MCLogListener?) {
            logListener = listener
        }

        /** Hands a message at or above the log level to the log listener. */
        internal fun log(level: Int, message: String) {
            if (level >= logLevel) logListener?.out(level, "~!SFMCSdk", message, null)
        }
    }
}
