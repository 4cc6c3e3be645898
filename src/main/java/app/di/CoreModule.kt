/*
 * Binds four time and threading interfaces to their default implementations in Toothpick, each as
 * a singleton, so every class injected from the same scope shares one instance of each.
 */
package app.di

import app.timing.ClockRepository
import app.timing.DefaultClockRepository
import app.timing.TimestampSource
import com.obnomex.utils.coroutines.DefaultDispatcherProvider
import com.obnomex.utils.coroutines.DispatcherProvider
import com.obnomex.utils.time.AndroidElapsedRealtime
import fr.m6.m6replay.feature.time.api.DefaultTimeRepository
import fr.m6.m6replay.feature.time.api.TimeRepository
import toothpick.config.Module

/**
 * Time and threading: one server-synced time, one clock and one set of dispatchers per scope.
 */
class CoreModule : Module() {
    init {
        // Because it is a singleton, any state the time repository holds is shared by all its
        // users in the scope.
        bind(TimeRepository::class.java).to(DefaultTimeRepository::class.java).singleton()
        bind(ClockRepository::class.java).to(DefaultClockRepository::class.java).singleton()
        bind(TimestampSource::class.java).to(AndroidElapsedRealtime::class.java).singleton()
        bind(DispatcherProvider::class.java).to(DefaultDispatcherProvider::class.java).singleton()
    }
}
