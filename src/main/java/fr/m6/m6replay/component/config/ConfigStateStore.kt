/*
 * Keeps the latest loaded configuration in memory. onConfigStateChanged stamps each new map and
 * variant set with the current timestamp and pushes it into a replaying subject. The read methods
 * answer from that last value, so before the first push the store reports that it is not ready,
 * returns a null state and treats the config as default.
 */
package fr.m6.m6replay.component.config

import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.config.sources.ConfigSource
import app.config.sources.ConfigState
import app.config.sources.ConfigStateListener
import app.timing.TimestampSource
class ConfigStateStore @Inject internal constructor(
    private val elapsedRealtime: TimestampSource,
) : ConfigSource, ConfigStateListener {
    internal data class State(
        val loadTimeMillis: Long,
        val configState: ConfigState,
    )

    private val stateSubject = BehaviorSubject.create<State>()

    private val configStateObservable = stateSubject
        .map(State::configState)
        .hide()

    override fun onConfigStateChanged(
        config: Map<String, String>,
        customizerVariants: Set<String>,
    ) {
        stateSubject.onNext(
            State(
                loadTimeMillis = elapsedRealtime.invoke(),
                configState = ConfigState(
                    configValues = config,
                    customizerVariants = customizerVariants,
                ),
            )
        )
    }

    override fun isDefault(): Boolean {
        val state = stateSubject.value ?: return true

        val now = elapsedRealtime.invoke()
        val loadTimeMillis = state.loadTimeMillis
        val reloadTimeSeconds = state.configState.configValues.getValue("applaunchReloadTime").toLong()
        val reloadTimeMillis = TimeUnit.SECONDS.toMillis(reloadTimeSeconds)
        // The test is strictly greater. Loaded at 10_000 ms with applaunchReloadTime "60", the
        // limit is 70_000, so 70_000 still counts as fresh and 70_001 counts as default. A missing
        // key throws from getValue, and a non-numeric value throws from toLong.
        return now > loadTimeMillis + reloadTimeMillis
    }

    override fun getConfigState() =
        stateSubject.value?.configState

    override fun getConfigStateObservable() = configStateObservable

    override fun isReady() = getConfigState() != null

    companion object {
        internal const val DEFAULT_VERSION = 0
    }
}
