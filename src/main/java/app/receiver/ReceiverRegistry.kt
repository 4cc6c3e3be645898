package app.receiver

import android.content.BroadcastReceiver
import android.content.Context

/**
 * Helper to register and unregister [BroadcastReceiver].
 */
interface ReceiverRegistry {
    /**
     * Registers a broadcast receiver.
     *
     * @param context The context to use.
     * @param receiver The receiver to register.
     */
    fun register(context: Context, receiver: BroadcastReceiver)

    /**
     * Unregisters a broadcast receiver.
     *
     * @param context The context to use.
     * @param receiver The receiver to unregister.
     */
    fun unregister(context: Context, receiver: BroadcastReceiver)

    /**
     * Unregisters all registered broadcast receiver.
     *
     * @param context The context to use.
     */
    fun unregisterAll(context: Context)
}
