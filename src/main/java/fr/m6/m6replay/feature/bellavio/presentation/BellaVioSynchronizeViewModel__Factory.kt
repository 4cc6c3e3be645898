/*
 * Toothpick factory that builds a BellaVioSynchronizeViewModel by resolving an AutoPairUserUseCase
 * from the requesting scope and passing it to the constructor. No member injection follows, and
 * every annotation flag returns false, so no scope or singleton binding is reported.
 */
package fr.m6.m6replay.feature.bellavio.presentation

import fr.m6.m6replay.feature.bellavio.domain.usecase.AutoPairUserUseCase
import toothpick.Factory
import toothpick.Scope

class BellaVioSynchronizeViewModel__Factory : Factory<BellaVioSynchronizeViewModel> {

    override fun createInstance(scope: Scope): BellaVioSynchronizeViewModel {
        val targetScope = getTargetScope(scope)
        return BellaVioSynchronizeViewModel(targetScope.getInstance(AutoPairUserUseCase::class.java) as AutoPairUserUseCase)
    }

    /**
     * Uses the caller's scope as is, so the use case comes from whichever scope asks for the
     * ViewModel.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
