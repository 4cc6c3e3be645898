/*
 * Gives Toothpick one GeolocationCache per root scope: the singleton flag caches it and
 * getTargetScope moves creation to the root, so every child scope shares the same cached
 * geolocation.
 */
package fr.m6.m6replay.feature.geolocation.api

import toothpick.Factory
import toothpick.Scope

class GeolocationCache__Factory : Factory<GeolocationCache> {

    override fun hasScopeAnnotation(): Boolean = true

    override fun hasSingletonAnnotation(): Boolean = true

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope {
        return scope.rootScope
    }

    override fun createInstance(scope: Scope): GeolocationCache {
        return GeolocationCache()
    }
}
