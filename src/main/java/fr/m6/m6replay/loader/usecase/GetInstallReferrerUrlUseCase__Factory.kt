/*
 * Toothpick factory that builds GetInstallReferrerUrlUseCase by resolving its Context from the
 * target scope, which is the requesting scope itself, and declares no scope, singleton or
 * releasable annotations.
 */
package fr.m6.m6replay.loader.usecase

import toothpick.Factory
import toothpick.Scope

class GetInstallReferrerUrlUseCase__Factory : Factory<fr.m6.m6replay.loader.usecase.GetInstallReferrerUrlUseCase> {
    override fun createInstance(scope: Scope): fr.m6.m6replay.loader.usecase.GetInstallReferrerUrlUseCase {
        val current = this
        // Resolution goes through getTargetScope, so changing the target scope also changes where
        // the Context is looked up.
        val targetScope = current.getTargetScope(scope)
        return fr.m6.m6replay.loader.usecase.GetInstallReferrerUrlUseCase(
                targetScope.getInstance(android.content.Context::class.java) /* context */
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

}
