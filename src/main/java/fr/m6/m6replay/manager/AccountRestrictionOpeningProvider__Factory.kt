/*
 * Toothpick factory that builds AccountRestrictionOpeningProvider from a Context and a Config,
 * both resolved from the target scope, and declares no scope, singleton or releasable annotations.
 */
package fr.m6.m6replay.manager

import toothpick.Factory
import toothpick.Scope

class AccountRestrictionOpeningProvider__Factory : Factory<fr.m6.m6replay.manager.AccountRestrictionOpeningProvider> {
    override fun createInstance(scope: Scope): fr.m6.m6replay.manager.AccountRestrictionOpeningProvider {
        val current = this
        val targetScope = current.getTargetScope(scope)
        return fr.m6.m6replay.manager.AccountRestrictionOpeningProvider(
            targetScope.getInstance(android.content.Context::class.java) /* context */,
            targetScope.getInstance(config.Config::class.java) /* config */
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

}
