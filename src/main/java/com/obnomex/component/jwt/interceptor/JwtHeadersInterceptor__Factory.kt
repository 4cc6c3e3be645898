/*
 * Toothpick factory that builds JwtHeadersInterceptor from the Config, JwtConfig, TimeRepository
 * and GetOrFetchJwtUseCase found in the given scope; it is internal to its module.
 */
package com.obnomex.component.jwt.interceptor

import config.Config
import domain.GetOrFetchJwtUseCase
import com.obnomex.component.jwt.domain.model.JwtConfig
import fr.m6.m6replay.feature.time.api.TimeRepository
import toothpick.Factory
import toothpick.Scope

/**
 * Factory for [JwtHeadersInterceptor].
 */
internal class JwtHeadersInterceptor__Factory : Factory<JwtHeadersInterceptor> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): JwtHeadersInterceptor {
        val targetScope = getTargetScope(scope)
        // Arguments follow the constructor's order; all four come from the scope getTargetScope
        // returns, which is the one passed in.
        return JwtHeadersInterceptor(
            targetScope.getInstance(Config::class.java) as Config,
            targetScope.getInstance(JwtConfig::class.java) as JwtConfig,
            targetScope.getInstance(TimeRepository::class.java) as TimeRepository,
            targetScope.getInstance(GetOrFetchJwtUseCase::class.java) as GetOrFetchJwtUseCase
        )
    }

    /**
     * Every annotation flag returns false, so the class declares no releasable, singleton or scope
     * annotation.
     */
    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
