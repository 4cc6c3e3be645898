package network

/**
 * Tells whether the device has a network connection now, and reports each later change to the
 * listeners added (AndroidConnectivityChecker implements it over ConnectivityManager callbacks).
 */
interface ConnectivityChecker {
    fun isConnected(): Boolean

    fun addListener(listener: (Boolean) -> Unit)
}
