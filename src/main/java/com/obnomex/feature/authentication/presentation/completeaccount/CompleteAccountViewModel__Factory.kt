/*
 * Builds CompleteAccountViewModel for Toothpick by fetching its one dependency, the next-step use
 * case, from the scope it is given, since getTargetScope returns that scope unchanged. Every
 * annotation check returns false, so the factory reports no scope, singleton or releasable
 * annotation on the class.
 */
package com.obnomex.feature.authentication.presentation.completeaccount

import com.obnomex.feature.authentication.domain.common.usecase.GetAccountNextStepUseCase
import toothpick.Factory
import toothpick.Scope

class CompleteAccountViewModel__Factory : Factory<CompleteAccountViewModel> {
    override fun createInstance(scope: Scope): CompleteAccountViewModel {
        val targetScope = getTargetScope(scope)
        return CompleteAccountViewModel(targetScope.getInstance(GetAccountNextStepUseCase::class.java))
    }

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
