/*
 * Creates LinkAccountViewModel for Toothpick. It resolves SubmitLinkAccountUseCase and
 * GetAccountNextStepUseCase from the target scope in constructor order. getTargetScope returns the
 * given scope, and every annotation flag is false, so the factory declares no scoping or singleton
 * behaviour.
 */
package com.obnomex.feature.authentication.presentation.linkaccount

import com.obnomex.feature.authentication.domain.common.usecase.GetAccountNextStepUseCase
import com.obnomex.feature.authentication.domain.linkaccount.SubmitLinkAccountUseCase
import toothpick.Factory
import toothpick.Scope

class LinkAccountViewModel__Factory : Factory<LinkAccountViewModel> {
    override fun createInstance(scope: Scope): LinkAccountViewModel {
        // The target scope is computed once here and reused for both lookups, so both use cases
        // come from the same scope.
        val targetScope = getTargetScope(scope)
        return LinkAccountViewModel(
            targetScope.getInstance(SubmitLinkAccountUseCase::class.java) as SubmitLinkAccountUseCase,
            targetScope.getInstance(GetAccountNextStepUseCase::class.java) as GetAccountNextStepUseCase
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
