package com.obnomex.plugin.salesforce.push

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.salesforce.marketingcloud.UrlHandler
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.notifications.NotificationMessage
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener

/**
 * The SDK's callbacks into the solution: a message's URL opens through its pending intent, a push
 * is shown on the solution's channel, and once the SDK is configured the contact key is set.
 */
class PushCallbacks(private val solution: SalesforcePushSolution) :
    UrlHandler, NotificationManager.NotificationBuilder, SFMCSdkReadyListener {

    override fun handleUrl(context: Context, url: String, urlSource: String): PendingIntent? =
        SalesforcePushSolution.createPendingIntent(context, url)

    override fun setupNotificationBuilder(context: Context, notificationMessage: NotificationMessage): NotificationCompat.Builder =
        NotificationCompat.Builder(context, "UrlNotification2")
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(notificationMessage.title)
            .setContentText(notificationMessage.alert)
            .setSound(solution.getSoundUri())
            .setAutoCancel(true)
            .setContentIntent(SalesforcePushSolution.createPendingIntent(context, notificationMessage.url))

    override fun ready(sdk: SFMCSdk) {
        solution.sdkConfigured = true
        solution.isContactKeyReady = true
        solution.registerContactKey()
        solution.pendingActions.forEach { it() }
        solution.pendingActions.clear()
    }
}
