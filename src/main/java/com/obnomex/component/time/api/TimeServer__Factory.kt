/*
 * Toothpick factory for TimeServer that builds it in the root scope from a qualified OkHttpClient
 * and Config. The scope and singleton flags are true, so one instance lives in the root scope and
 * is shared by every child scope that asks for it.
 */
package com.obnomex.component.time.api

import config.Config
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

// Factory for com.obnomex.component.time.api.TimeServer
class TimeServer__Factory : Factory<TimeServer> {
    override fun createInstance(scope: Scope): TimeServer {
        val targetScope = getTargetScope(scope)
        // The client is resolved by a qualifier name, so only an OkHttpClient bound under that
        // name is used, not an unqualified binding.
        val okHttpClient = targetScope.getInstance(
            OkHttpClient::class.java,
            "com.obnomex.utils.network.annotation.BootstrapOkHttpClient",
        ) as OkHttpClient
        val config = targetScope.getInstance(Config::class.java) as Config
        return TimeServer(okHttpClient, config)
    }

    override fun getTargetScope(scope: Scope): Scope {
        // Lookups and the instance itself go to the root scope whichever scope made the request.
        return scope.rootScope
    }

    override fun hasScopeAnnotation(): Boolean {
        return true
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return true
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
