/*
 * Subscribes to the config source at construction and republishes each emission as a ConfigState
 * holding the current timestamp and the config values and keys. These go into a state flow that
 * starts at null. isExpired checks that state against the configured reload delay, and stateStream
 * exposes only the data and skips repeated values.
 */
package com.obnomex.component.config.domain.state

import app.config.sources.ConfigSource
import app.timing.TimestampSource as ElapsedRealtime
import configstate.ConfigData
import configstate.ConfigState
import configstate.ConfigStateSupplier
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Keeps the last config state that the config source gave, with the time it arrived.
 */
class ConfigStateStore @Inject constructor(val elapsedRealtime: ElapsedRealtime, configSource: ConfigSource) : ConfigStateSupplier {

    override val state = MutableStateFlow<ConfigState?>(null)

    init {
        configSource.getConfigStateObservable().subscribe {
            state.value = ConfigState(elapsedRealtime.invoke(), ConfigData(it.configValues, it.configValues.keys))
        }
    }

    /**
     * Expired when no state has arrived yet or when now is past expire plus applaunchReloadTime
     * seconds; with expire 1000 ms and a reload time of 60, the limit is 61000 ms.
     */
    override fun isExpired(): Boolean {
        val timestamp = state.value?.takeIf {
            // The reload delay is given in seconds.
            elapsedRealtime.invoke() <= TimeUnit.SECONDS.toMillis(it.data!!.configMap.getValue("applaunchReloadTime").toLong()) + it.expire
        }
        return timestamp == null
    }

    val stateStream = state.map { it?.data }.distinctUntilChanged()

    companion object
}
