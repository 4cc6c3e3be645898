/*
 * Registers AdvertisingIdTask under advertisingId with number 0, linking
 * RemoteConfigNodeInitializer as the next initializer.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import splash.SplashNodes
import splash.ScopeHolder

object AdvertisingIdNodeInitializer : (ScopeHolder) -> Unit {

    override fun invoke(node: ScopeHolder) {
        SplashNodes.addTask(node, AdvertisingIdTask::class.java, "advertisingId", 0, RemoteConfigNodeInitializer)
    }
}
