/*
 * Creates the single GeolocationServer in the root scope and resolves its dependencies there as
 * well.
 */
package fr.m6.m6replay.feature.geolocation.api

import config.Config
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

class GeolocationServer__Factory : Factory<GeolocationServer> {

    override fun hasScopeAnnotation(): Boolean = true

    override fun hasSingletonAnnotation(): Boolean = true

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    /**
     * Because the target is the root scope, the OkHttpClient and Config bindings must exist in the
     * root scope; bindings made only in child scopes are not seen.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope.rootScope
    }

    override fun createInstance(scope: Scope): GeolocationServer {
        val targetScope = getTargetScope(scope)
        // The OkHttpClient is looked up by the full name of the BootstrapOkHttpClient qualifier,
        // so renaming or moving that annotation changes the binding key.
        return GeolocationServer(
            targetScope.getInstance(OkHttpClient::class.java, "fr.m6.m6replay.common.inject.annotation.BootstrapOkHttpClient"),
            targetScope.getInstance(Config::class.java)
        )
    }
}
