package com.obnomex.component.config.domain.state

import android.os.SystemClock
import com.obnomex.utils.time.AndroidElapsedRealtime
import app.timing.TimestampSource as ElapsedRealtime
import ef0.b_2
import gf0.x0_2
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import te0.j1_2

class ConfigStateStore @Inject constructor(val elapsedRealtime: ElapsedRealtime) : ConfigStateSupplier, ConfigStateConsumer {

    val state = b_2.A<ConfigState>()

    fun isExpired(): Boolean {
        // Expired when there is nothing to check, or the current time is past expire plus the
        // reload delay. For example, "300" adds 300000 ms to expire.
        val timestamp = state.C()?.takeIf {
            // The store relies on the Android clock.
            elapsedRealtime as AndroidElapsedRealtime
            // The reload delay is given in seconds.
            SystemClock.elapsedRealtime() <= TimeUnit.SECONDS.toMillis((x0_2.e("applaunchReloadTime", it.config.values) as String).toLong()) + it.expire
        }
        return timestamp == null
    }

    val stateStream = j1_2(state) { it.config }.h()

    companion object
}
