/*
 * Toothpick factory that builds a ParentalControlViewModel from the content rating use case and
 * the resource provider found in the scope it is given. getTargetScope returns that same scope,
 * and every annotation flag reports false, so the factory declares no scope, singleton or
 * releasable binding of its own.
 */
package fr.m6.m6replay.feature.parentalcontrol.presentation

import fr.m6.m6replay.feature.parentalcontrol.usecase.GetParentalControlContentRatingUseCase
import parentalcontrol.ParentalControlResourceProvider
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class ParentalControlViewModel__Factory : Factory<ParentalControlViewModel> {
    override fun createInstance(scope: Scope): ParentalControlViewModel {
        // Dependencies are looked up in whatever scope getTargetScope returns.
        val parentScope = getTargetScope(scope)
        return ParentalControlViewModel(
                parentScope.getInstance(GetParentalControlContentRatingUseCase::class.java),
                parentScope.getInstance(ParentalControlResourceProvider::class.java)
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
