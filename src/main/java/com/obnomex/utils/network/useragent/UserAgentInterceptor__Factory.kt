/*
 * Toothpick factory that creates UserAgentInterceptor with the UserAgentProvider found in the
 * given scope by class alone, without a qualifier name; every annotation check returns false.
 */
package com.obnomex.utils.network.useragent

import toothpick.Factory
import toothpick.Scope

class UserAgentInterceptor__Factory : Factory<UserAgentInterceptor> {
    override fun createInstance(scope: Scope): com.obnomex.utils.network.useragent.UserAgentInterceptor = UserAgentInterceptor(getTargetScope(scope).getInstance(useragent.UserAgentProvider::class.java) as useragent.UserAgentProvider)
    /**
     * The provider is resolved in the caller's own scope.
     */
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasReleasableAnnotation(): kotlin.Boolean = false
    override fun hasProvidesSingletonAnnotation(): kotlin.Boolean = false
    override fun hasScopeAnnotation(): kotlin.Boolean = false
    override fun hasProvidesReleasableAnnotation(): kotlin.Boolean = false
    override fun hasSingletonAnnotation(): kotlin.Boolean = false
}
