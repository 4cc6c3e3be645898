package app.tealium

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo

class NetworkConnectivityChecker(
    private val application: Application
) : ConnectivityChecker {

    /**
     * Checks connectivity for either Wifi or connected cellular network.
     *
     * @return Boolean indication connectivity state
     */
    @Suppress("DEPRECATION")
    override fun isOnline(): Boolean {
        var connected = false
        // When a connected Wi-Fi NetworkInfo exists, it decides the result and other networks
        // are not consulted.
        val wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        if (wifiNetwork != null && wifiNetwork.isConnected) {
            connected = true
        } else {
            // The scan runs only without a connected Wi-Fi entry; once one network reports connected, later
            // ones are skipped.
            connectivityManager.allNetworks.forEach { network ->
                if (!connected) {
                    val connectedNetwork = connectivityManager.getNetworkInfo(network)
                    connected = connectedNetwork?.isConnected ?: false
                }
            }
        }
        return connected
    }

    /**
     * Determines if network has a specific network connection type.
     *
     * @return String indicating connection type
     */
    override fun getConnectionType(): String {
        // A connected Wi-Fi network is checked first, and then the type is "wifi".
        @Suppress("DEPRECATION")
        if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnected == true) return "wifi"
        // Reached only when Wi-Fi is not connected; any connected active network is then reported as
        // "cellular".
        if (isConnected()) return "cellular"
        return "none"
    }

    /**
     * Getter for the android system service connectivity manager.
     *
     * @return `ConnectivityManager` instance
     */
    private val connectivityManager: ConnectivityManager
        get() = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * check active network connectivity.
     *
     * @return Boolean indicating connectivity state.
     */
    override fun isConnected(): Boolean {
        // A null active network counts as disconnected.
        val activeNetwork = connectivityManager.activeNetworkInfo
        return activeNetwork?.isConnected ?: false
    }
}
