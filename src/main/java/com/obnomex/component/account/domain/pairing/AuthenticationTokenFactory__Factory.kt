/*
 * Toothpick factory for AuthenticationTokenFactory that resolves the time repository and token
 * config and passes them to the constructor. The singleton and scope flags are true, matching the
 * @Singleton annotation.
 */
package com.obnomex.component.account.domain.pairing

import fr.m6.m6replay.feature.time.api.TimeRepository

import toothpick.Factory
import toothpick.Scope

import authtoken.AuthenticationTokenConfig

public class AuthenticationTokenFactory__Factory : Factory<AuthenticationTokenFactory> {
    /**
     * Binding to the root scope makes one instance serve every child scope, not only the
     * requesting one.
     */
    public override fun getTargetScope(scope: Scope): Scope = scope.rootScope

    public override fun createInstance(scope: Scope): AuthenticationTokenFactory {
        val targetScope = getTargetScope(scope)
        // Both dependencies come from the root scope, so they must be resolvable there.
        val param1 = targetScope.getInstance(TimeRepository::class.java) as TimeRepository
        val param2 = targetScope.getInstance(AuthenticationTokenConfig::class.java) as AuthenticationTokenConfig
        return AuthenticationTokenFactory(param1, param2)
    }

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasScopeAnnotation(): Boolean = true

    public override fun hasSingletonAnnotation(): Boolean = true
}
