/*
 * Toothpick factory that creates a GetParentalControlUseCase from the ParentalControlServer and
 * UserManager2 found in the given scope. getTargetScope returns that same scope, and every
 * annotation flag returns false, so the factory declares no scope, singleton or releasable
 * binding.
 */
package fr.m6.m6replay.feature.parentalcontrol.usecase

import fr.m6.m6replay.feature.parentalcontrol.data.api.ParentalControlServer
import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.user.UserManager2

@Suppress("ClassName")
class GetParentalControlUseCase__Factory : Factory<GetParentalControlUseCase> {
    override fun createInstance(scope: Scope): GetParentalControlUseCase {
        val parentScope = getTargetScope(scope)
        // Both dependencies come from the scope that getTargetScope returns.
        return GetParentalControlUseCase(
                parentScope.getInstance(ParentalControlServer::class.java),
                parentScope.getInstance(UserManager2::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
