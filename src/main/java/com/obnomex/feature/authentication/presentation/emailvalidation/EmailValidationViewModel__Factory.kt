/*
 * Creates EmailValidationViewModel for Toothpick. createInstance looks up its six dependencies in
 * the scope handed in, which getTargetScope returns unchanged. The resources dependency is
 * requested by its interface type, EmailValidationResourcesProvider, so whatever the scope binds
 * to that interface is injected. The five annotation checks all return false, so the factory
 * reports no scope, singleton or releasable annotation.
 */
package com.obnomex.feature.authentication.presentation.emailvalidation

import app.account.AccountProvider
import com.obnomex.component.account.domain.account.RefreshAccountRepository
import com.obnomex.component.account.domain.register.RegisterVerificationCodeRepository
import com.obnomex.feature.authentication.domain.common.usecase.GetAccountNextStepUseCase
import com.obnomex.feature.authentication.domain.emailvalidation.EmailValidationTaggingPlan
import toothpick.Factory
import toothpick.Scope

class EmailValidationViewModel__Factory : Factory<EmailValidationViewModel> {
    override fun createInstance(scope: Scope): EmailValidationViewModel {
        val targetScope = getTargetScope(scope)
        // Arguments are positional, so reordering the constructor's parameters means reordering
        // these lookups to match.
        return EmailValidationViewModel(targetScope.getInstance(AccountProvider::class.java),
                targetScope.getInstance(RegisterVerificationCodeRepository::class.java),
                targetScope.getInstance(RefreshAccountRepository::class.java),
                targetScope.getInstance(EmailValidationResourcesProvider::class.java),
                targetScope.getInstance(GetAccountNextStepUseCase::class.java),
                targetScope.getInstance(EmailValidationTaggingPlan::class.java))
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
