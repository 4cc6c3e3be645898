/*
 * Creates CustomizerServer for Toothpick from the root scope; the flags mark it as a scoped
 * singleton, so all its users get one shared instance.
 */
package fr.m6.m6replay.component.config.data.api

import app.policy.DeviceConfig
import okhttp3.OkHttpClient
import config.Config
import toothpick.Factory
import toothpick.Scope

class CustomizerServer__Factory : Factory<CustomizerServer> {

    override fun createInstance(scope: Scope): CustomizerServer {
        val parentScope = getTargetScope(scope)
        // Dependencies are passed in constructor order, and the last is the String bound under the
        // ApplaunchName annotation's fully qualified name.
        @Suppress("DEPRECATION")
        return CustomizerServer(parentScope.getInstance(OkHttpClient::class.java),
                parentScope.getInstance(Config::class.java),
                parentScope.getInstance(DeviceConfig::class.java),
                parentScope.getInstance(String::class.java, "fr.m6.m6replay.common.inject.annotation.ApplaunchName"))
    }

    /**
     * The root scope is used rather than the caller's, so the instance outlives any child scope it
     * is requested from.
     */
    override fun getTargetScope(scope: Scope): Scope {
        @Suppress("DEPRECATION")
        return scope.rootScope
    }

    override fun hasScopeAnnotation(): Boolean {
        return true
    }

    override fun hasSingletonAnnotation(): Boolean {
        return true
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
