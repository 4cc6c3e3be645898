/*
 * Tracks whether the device is connected and tells listeners each time that state is recomputed.
 * The flag is seeded from app.media.isConnected at construction. A network callback registered in
 * init for Ethernet, Wi-Fi, cellular and Bluetooth transports recomputes it on each onAvailable or
 * onLost. The observable delegate then calls every registered listener with the new value.
 */
package com.obnomex.shared.common.manager

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.core.content.ContextCompat
import java.util.concurrent.CopyOnWriteArraySet
import javax.inject.Inject
import kotlin.properties.Delegates
import network.ConnectivityChecker

class AndroidConnectivityChecker @Inject constructor(
    private val context: Context
) : ConnectivityChecker {
    /**
     * A copy-on-write set lets the callback thread iterate while listeners are being added; adding
     * the same lambda twice keeps a single entry.
     */
    private val callbacks = CopyOnWriteArraySet<(Boolean) -> Unit>()
    /**
     * Delegates.observable fires on every assignment, even when the value is unchanged, so
     * listeners may receive the same true or false twice in a row.
     */
    private var connected by Delegates.observable(app.media.isConnected(context)) { _, _, newValue ->
        callbacks.forEach { it(newValue) }
    }

    init {
        ContextCompat.getSystemService(context, ConnectivityManager::class.java)!!.registerNetworkCallback(
            NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                .build(),
            object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    updateConnected()
                }

                override fun onLost(network: Network) {
                    updateConnected()
                }
            }
        )
    }

    private fun updateConnected() {
        connected = app.media.isConnected(context)
    }

    override fun isConnected(): Boolean = connected

    override fun addListener(listener: (Boolean) -> Unit) {
        callbacks.add(listener)
    }
}
