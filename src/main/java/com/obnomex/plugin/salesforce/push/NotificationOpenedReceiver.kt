package com.obnomex.plugin.salesforce.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Registered by SalesforcePushSolution for Marketing Cloud's notification-opened broadcast. Its
 * caller gives it the delegate and calls nothing else: the opening needs nothing more here.
 */
class NotificationOpenedReceiver(val delegate: SalesforcePushNotificationOpenedDelegate) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {}
}
