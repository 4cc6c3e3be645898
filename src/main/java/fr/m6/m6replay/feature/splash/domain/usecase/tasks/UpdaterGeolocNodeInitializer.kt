/*
 * Registers UpdaterTask under updater with -1 and IgnoreScopeFunction, and GeolocTask under geoloc
 * with 6; only geoloc links onward, to TimeNodeInitializer.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import splash.SplashNodes
import splash.IgnoreScopeFunction
import splash.ScopeHolder

object UpdaterGeolocNodeInitializer : (ScopeHolder) -> Unit {

    override fun invoke(node: ScopeHolder) {
        SplashNodes.addTask(node, UpdaterTask::class.java, "updater", -1, IgnoreScopeFunction)
        SplashNodes.addTask(node, GeolocTask::class.java, "geoloc", 6, TimeNodeInitializer)
    }
}
