/*
 * Registers ConfigTask under the key remoteConfig with number 1, linking
 * UpdaterGeolocNodeInitializer as the next initializer.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import splash.SplashNodes
import splash.ScopeHolder

object RemoteConfigNodeInitializer : (ScopeHolder) -> Unit {

    override fun invoke(node: ScopeHolder) {
        SplashNodes.addTask(node, ConfigTask::class.java, "remoteConfig", 1, UpdaterGeolocNodeInitializer)
    }
}
