/*
 * Builds ReplayServer for Toothpick, resolving OkHttpClient, Config and DeviceConfig from the root
 * scope.
 */
package fr.m6.m6replay.provider.replay.api

import app.policy.DeviceConfig
import config.Config

import toothpick.Factory
import toothpick.Scope

class ReplayServer__Factory : Factory<ReplayServer> {

    override fun getTargetScope(scope: Scope): Scope {
        // Dependencies come from the root scope whatever scope made the request, which matches the
        // singleton flags below.
        return scope.getRootScope()
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): ReplayServer {
        val targetScope = getTargetScope(scope)
        val httpClient = targetScope.getInstance(okhttp3.OkHttpClient::class.java)
        val config = targetScope.getInstance(Config::class.java)
        val appManager = targetScope.getInstance(DeviceConfig::class.java)
        return ReplayServer(httpClient, config, appManager)
    }

    override fun hasScopeAnnotation(): Boolean {
        return true
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    /**
     * These true flags mark a singleton binding; createInstance itself still builds a new server
     * on each call.
     */
    override fun hasSingletonAnnotation(): Boolean {
        return true
    }
}
