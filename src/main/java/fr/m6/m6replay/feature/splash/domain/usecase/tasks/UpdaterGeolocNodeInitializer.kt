package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import com.google.gson.internal.n_2
import splash.IgnoreScopeFunction
import splash.ScopeHolder

/**
 * Updater ends with IgnoreScopeFunction, while geoloc carries the chain on through
 * TimeNodeInitializer.
 */
object UpdaterGeolocNodeInitializer : (ScopeHolder) -> Unit {

    override fun invoke(node: ScopeHolder) {
        n_2.k(node, UpdaterTask::class.java, "updater", -1, IgnoreScopeFunction)
        n_2.k(node, GeolocTask::class.java, "geoloc", 6, TimeNodeInitializer)
    }
}
