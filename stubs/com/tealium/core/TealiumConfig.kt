// Stand-in for Tealium's Kotlin SDK (com.tealium:kotlin-core, TealiumConfig, Environment and the
// collector and dispatcher factories), which no registry here serves: the settings an instance
// is made with.
package com.tealium.core

import android.app.Application

class TealiumConfig(
    val application: Application,
    val accountName: String,
    val profileName: String,
    val environment: Environment,
    val dataSourceId: String? = null,
    val collectors: MutableSet<CollectorFactory> = mutableSetOf(),
    val dispatchers: MutableSet<DispatcherFactory> = mutableSetOf(),
) {
    val options: MutableMap<String, Any> = mutableMapOf()
}

enum class Environment(val environment: String) { DEV("dev"), QA("qa"), PROD("prod") }

interface CollectorFactory

interface DispatcherFactory

object Collectors

object Dispatchers
