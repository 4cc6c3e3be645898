/*
 * Signals that the user's subscriptions changed by sending in-process local broadcasts.
 * notifySubscriptionsChanged sends an intent with one fixed action. Receivers registered here get
 * that intent until they are unregistered.
 */
package fr.m6.m6replay.feature.premium.data.subscription

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import javax.inject.Inject

class SubscriptionChangeNotifierImpl @Inject constructor() : SubscriptionChangeNotifier {
    /**
     * Any Context works, because getInstance resolves the same process-wide manager.
     */
    override fun notifySubscriptionsChanged(context: Context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_USER_SUBSCRIPTIONS_CHANGED))
    }

    override fun registerReceiver(context: Context, receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(
            receiver,
            IntentFilter(ACTION_USER_SUBSCRIPTIONS_CHANGED)
        )
    }

    override fun unregisterReceiver(context: Context, receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

    companion object {
        /**
         * Shared by send and register; the filter matches only intents carrying exactly this
         * action.
         */
        private const val ACTION_USER_SUBSCRIPTIONS_CHANGED = "ACTION_USER_SUBSCRIPTIONS_CHANGED"
    }
}
