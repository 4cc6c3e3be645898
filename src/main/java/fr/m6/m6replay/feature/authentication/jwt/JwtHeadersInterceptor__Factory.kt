/*
 * Toothpick factory that builds JwtHeadersInterceptor from its scope. It looks up the platform
 * code String under the PlatformCode qualifier name, along with the config, strategy chain and
 * time repository.
 */
package fr.m6.m6replay.feature.authentication.jwt

import app.auth3.AuthenticationStrategyChain

import fr.m6.m6replay.feature.time.api.TimeRepository

import config.Config

import toothpick.Factory
import toothpick.Scope

class JwtHeadersInterceptor__Factory : Factory<JwtHeadersInterceptor> {
    /**
     * Passing timeRepository by name with only four arguments selects the injected secondary
     * constructor, so alwaysAuthenticate is false.
     */
    override fun createInstance(scope: Scope): JwtHeadersInterceptor = getTargetScope(scope).let { JwtHeadersInterceptor(it.getInstance(String::class.java, "com.obnomex.utils.platform.inject.PlatformCode"), it.getInstance(Config::class.java), it.getInstance(AuthenticationStrategyChain::class.java), timeRepository = it.getInstance(TimeRepository::class.java)) }
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false
}
