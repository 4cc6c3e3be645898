/*
 * Toothpick factory that builds CastParentalCodeViewModel with a CheckParentalCodeUseCase taken
 * from the scope passed to createInstance. The target scope is that same scope, and every
 * annotation query answers false, so the factory adds no scoping or singleton caching of its own.
 */
package com.obnomex.feature.cast.presentation.viewmodel

import fr.m6.m6replay.feature.parentalcontrol.usecase.CheckParentalCodeUseCase
import toothpick.Factory
import toothpick.Scope

class CastParentalCodeViewModel__Factory : Factory<CastParentalCodeViewModel> {

    override fun createInstance(scope: Scope): CastParentalCodeViewModel {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance<CheckParentalCodeUseCase>(CheckParentalCodeUseCase::class.java)
        return CastParentalCodeViewModel(param1)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
