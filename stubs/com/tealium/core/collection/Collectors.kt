// Stand-in for Tealium's Kotlin SDK (com.tealium:kotlin-core, its built-in collectors), which no
// registry here serves: the collectors a config names; they collect nothing here.
package com.tealium.core.collection

import com.tealium.core.CollectorFactory
import com.tealium.core.Collectors

object AppCollector : CollectorFactory
object ConnectivityCollector : CollectorFactory
object DeviceCollector : CollectorFactory
object TimeCollector : CollectorFactory

val Collectors.App: CollectorFactory get() = AppCollector
val Collectors.Connectivity: CollectorFactory get() = ConnectivityCollector
val Collectors.Device: CollectorFactory get() = DeviceCollector
val Collectors.Time: CollectorFactory get() = TimeCollector
