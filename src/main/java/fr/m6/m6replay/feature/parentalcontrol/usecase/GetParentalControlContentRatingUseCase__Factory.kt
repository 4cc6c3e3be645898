/*
 * Toothpick factory that creates a GetParentalControlContentRatingUseCase from the
 * GetContentRatingUseCase and GetParentalControlUseCase found in the given scope. getTargetScope
 * hands back that scope unchanged, and every annotation flag returns false, so the factory
 * declares no scope, singleton or releasable binding.
 */
package fr.m6.m6replay.feature.parentalcontrol.usecase

import fr.m6.m6replay.component.contentrating.domain.usecase.GetContentRatingUseCase
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class GetParentalControlContentRatingUseCase__Factory : Factory<GetParentalControlContentRatingUseCase> {
    override fun createInstance(scope: Scope): GetParentalControlContentRatingUseCase {
        val parentScope = getTargetScope(scope)
        // The order of the arguments matches the constructor's parameter order.
        return GetParentalControlContentRatingUseCase(
                parentScope.getInstance(GetContentRatingUseCase::class.java),
                parentScope.getInstance(GetParentalControlUseCase::class.java)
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
