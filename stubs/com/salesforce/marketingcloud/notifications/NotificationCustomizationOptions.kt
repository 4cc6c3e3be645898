// Stand-in for the notification options of the Salesforce Marketing Cloud SDK, which no registry
// here serves: how the app builds the notification of a push.
package com.salesforce.marketingcloud.notifications

import android.content.Context
import androidx.core.app.NotificationCompat

/** A received push as the app is asked to show it. */
class NotificationMessage(
    val id: String,
    val alert: String,
    val title: String?,
    val url: String?,
    val customKeys: Map<String, String>,
)

class NotificationManager private constructor() {
    fun interface NotificationBuilder {
        fun setupNotificationBuilder(context: Context, notificationMessage: NotificationMessage): NotificationCompat.Builder
    }
}

class NotificationCustomizationOptions private constructor(val notificationBuilder: NotificationManager.NotificationBuilder) {
    companion object {
        @JvmStatic
        fun create(builder: NotificationManager.NotificationBuilder) = NotificationCustomizationOptions(builder)
    }
}
