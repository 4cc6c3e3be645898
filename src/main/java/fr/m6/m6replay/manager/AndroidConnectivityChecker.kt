/*
 * Tracks network connectivity and tells registered listeners when it changes, through the
 * ConsentRequester interface, where having consent means being connected. A network callback
 * registered at construction recomputes the connected state on every availability change, and the
 * observable property notifies listeners only when the value actually flips.
 */
package fr.m6.m6replay.manager

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest

import androidx.core.content.getSystemService

import app.media.isConnected

import app.policy.ConsentRequester

import java.util.concurrent.CopyOnWriteArraySet

import javax.inject.Inject

import kotlin.properties.Delegates.observable

class AndroidConnectivityChecker @Inject constructor(
    private val context: Context
) : ConsentRequester {

    /**
     * As a copy-on-write set, it lets listeners be added while a notification loop iterates, and
     * adding the same lambda twice keeps one entry.
     */
    private val listeners = CopyOnWriteArraySet<(Boolean) -> Unit>()

    /**
     * Seeded with the current state, so a later callback notifies only if the state differs; for
     * example, a change from true to true stays silent.
     */
    private var connected by observable(hasConsent()) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            listeners
                .forEach { listener ->
                    if (listeners.contains(listener)) {
                        listener(newValue)
                    }
                }
        }
    }

    private fun updateConnected() {
        connected = hasConsent()
    }

    init {
        context.getSystemService<ConnectivityManager>()!!
            .apply {
                registerNetworkCallback(
                        NetworkRequest.Builder().build(),
                        object : ConnectivityManager.NetworkCallback() {
                            override fun onAvailable(network: Network) {
                                updateConnected()
                            }

                            override fun onLost(network: Network) {
                                updateConnected()
                            }

                            override fun onUnavailable() {
                                updateConnected()
                            }
                        })
            }
    }

    override fun requestConsent(listener: (Boolean) -> Unit) {
        listeners.add(listener)
    }

    override fun hasConsent(): Boolean {
        return isConnected(context)
    }
}
