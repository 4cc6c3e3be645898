// Stand-in for Tealium's Collect dispatcher (com.tealium:kotlin-collect-dispatcher), which no
// registry here serves: named in a config; nothing is sent to Tealium's servers.
package com.tealium.collectdispatcher

import com.tealium.core.DispatcherFactory
import com.tealium.core.Dispatchers

object CollectDispatcher : DispatcherFactory

val Dispatchers.Collect: DispatcherFactory get() = CollectDispatcher
