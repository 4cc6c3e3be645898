/*
 * Inspects the active network through ConnectivityManager to report connectivity, high bandwidth
 * and a connection type label. A strategy picked once by API level finds the active Network: the
 * legacy one matches by the active network's type, and the modern one asks the manager directly.
 * The bandwidth and type checks both read that network's capabilities and fall back to false or
 * "unknown" when any step returns null.
 */
package app.media

import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.core.content.getSystemService

abstract class NetworkStrategy

open class LegacyStrategy : NetworkStrategy() {
  @Suppress("DEPRECATION")
  open fun findActiveNetwork(manager: ConnectivityManager): Network? {
    var network: Network? = null
    val active = manager.activeNetworkInfo
    if (active != null) {
      val activeType = active.type
      // This takes the first network whose type equals the active one, so with two networks of
      // that type the one listed first wins.
      for (n in manager.allNetworks) {
        val info = manager.getNetworkInfo(n)
        if (info != null && info.type == activeType) {
          network = n
          break
        }
      }
    }
    return network
  }
}

@TargetApi(Build.VERSION_CODES.M)
class ModernStrategy : LegacyStrategy() {
  override fun findActiveNetwork(manager: ConnectivityManager): Network? = manager.activeNetwork
}

private val networkResolver: LegacyStrategy =
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ModernStrategy() else LegacyStrategy()

fun isConnected(context: Context): Boolean {
  val connectivityManager = context.getSystemService<ConnectivityManager>()
  return connectivityManager?.activeNetworkInfo?.isConnected ?: false
}

fun hasHighBandwidth(context: Context): Boolean {
  val manager = context.getSystemService<ConnectivityManager>()
  if (manager != null) {
    val network = networkResolver.findActiveNetwork(manager)
    if (network != null) {
      val capabilities = manager.getNetworkCapabilities(network)
      // The threshold is 54000 kbps: a link reporting 100000 kbps counts as high, and one at 20000
      // does not.
      if (capabilities != null && capabilities.linkDownstreamBandwidthKbps >= 54000) {
        return true
      }
    }
  }
  return false
}

fun getConnectionType(context: Context): String {
  if (!isConnected(context)) return "connection_lost"
  val manager = context.getSystemService<ConnectivityManager>()
  if (manager != null) {
    val network = networkResolver.findActiveNetwork(manager)
    if (network != null) {
      val capabilities = manager.getNetworkCapabilities(network)
      if (capabilities != null) {
        // Order matters here: a network with both ethernet and wifi transports is reported as
        // wire.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
          return "wire"
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
          return "wifi"
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
          // cellular generation is estimated from the downstream bandwidth in kbps
          val downstream = capabilities.linkDownstreamBandwidthKbps
          // Example: 50000 kbps is below 450000 but at least 42000, so it is reported as 4G.
          if (downstream >= 450000) return "5G"
          else if (downstream >= 42000) return "4G"
          else if (downstream >= 390) return "3G"
          else return "2G"
        }
      }
    }
  }
  return "unknown"
}
