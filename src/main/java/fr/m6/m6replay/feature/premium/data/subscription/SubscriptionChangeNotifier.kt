/*
 * Callers pair registerReceiver and unregisterReceiver with the same context and receiver;
 * notifySubscriptionsChanged sends the change to them.
 */
package fr.m6.m6replay.feature.premium.data.subscription

import android.content.BroadcastReceiver
import android.content.Context

/**
 * Tells registered receivers that the user's subscriptions changed.
 */
interface SubscriptionChangeNotifier {
    fun notifySubscriptionsChanged(context: Context)

    fun registerReceiver(context: Context, receiver: BroadcastReceiver)

    fun unregisterReceiver(context: Context, receiver: BroadcastReceiver)
}
