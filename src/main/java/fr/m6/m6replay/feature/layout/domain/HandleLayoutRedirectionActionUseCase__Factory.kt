/*
 * Toothpick factory that builds HandleLayoutRedirectionActionUseCase by resolving its logout use
 * case and tagging plan from the given scope. Every flag method returns false, so Toothpick
 * applies no scope or singleton handling, and a new instance is made per request.
 */
package fr.m6.m6replay.feature.layout.domain

import authentication.LogoutUserUseCase
import toothpick.Factory
import toothpick.Scope
import devices.DevicesManagementCenterTaggingPlan

class HandleLayoutRedirectionActionUseCase__Factory() :
    Factory<HandleLayoutRedirectionActionUseCase> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): HandleLayoutRedirectionActionUseCase {
        // getTargetScope returns the caller's scope unchanged, so both dependencies must be bound
        // there or be reachable from it.
        val targetScope = getTargetScope(scope)
        // The cast throws ClassCastException if the scope binds this type to an object of another
        // class.
        val logoutUserUseCase: LogoutUserUseCase =
            targetScope.getInstance(authentication.LogoutUserUseCase::class.java) as LogoutUserUseCase
        val devicesManagementCenterTaggingPlan: DevicesManagementCenterTaggingPlan =
            targetScope.getInstance(DevicesManagementCenterTaggingPlan::class.java) as DevicesManagementCenterTaggingPlan
        // Arguments follow the constructor's declared order: logout use case first, tagging plan
        // second.
        return HandleLayoutRedirectionActionUseCase(
            logoutUserUseCase,
            devicesManagementCenterTaggingPlan
        )
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
