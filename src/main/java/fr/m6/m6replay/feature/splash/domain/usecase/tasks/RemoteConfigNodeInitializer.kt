package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import com.google.gson.internal.n_2
import splash.ScopeHolder

/**
 * Remote config passes UpdaterGeolocNodeInitializer to continue the chain.
 */
object RemoteConfigNodeInitializer : (ScopeHolder) -> Unit {

    override fun invoke(node: ScopeHolder) {
        n_2.k(node, ConfigTask::class.java, "remoteConfig", 1, UpdaterGeolocNodeInitializer)
    }
}
