/*
 * Toothpick factory that builds NorreMexServer with its dependencies taken from the root scope.
 * The singleton flag combined with the root target scope keeps one cached instance at the root,
 * not one per child scope.
 */
package fr.m6.m6replay.feature.norremex.data.api

import config.Config
import app.policy.DeviceConfig
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

class NorreMexServer__Factory : Factory<NorreMexServer> {
    override fun hasScopeAnnotation(): Boolean = true
    override fun hasSingletonAnnotation(): Boolean = true
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    /**
     * Whatever scope asks, creation is redirected to the root.
     */
    override fun getTargetScope(scope: Scope): Scope = scope.rootScope
    override fun createInstance(scope: Scope): NorreMexServer {
        // Resolving from the root means DeviceConfig, OkHttpClient and Config must be bound there;
        // bindings made only in a child scope are not seen.
        val targetScope = getTargetScope(scope)
        return NorreMexServer(
            targetScope.getInstance(DeviceConfig::class.java),
            targetScope.getInstance(OkHttpClient::class.java),
            targetScope.getInstance(Config::class.java)
        )
    }
}
