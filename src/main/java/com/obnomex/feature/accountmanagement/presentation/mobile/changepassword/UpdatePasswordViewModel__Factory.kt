/*
 * A Toothpick factory that resolves a PasswordValidator, an UpdatePasswordUseCase and an
 * AccountTaggingPlan from the given scope. On each createInstance call it passes them, in
 * constructor order, to a new UpdatePasswordViewModel. getTargetScope returns the scope unchanged,
 * so all three lookups happen there. Every annotation flag reports false, so Toothpick applies no
 * singleton, scope or release handling. A new constructor parameter in the ViewModel needs a
 * matching lookup here.
 */
package com.obnomex.feature.accountmanagement.presentation.mobile.changepassword

import com.obnomex.feature.accountmanagement.domain.changepassword.UpdatePasswordUseCase

import fr.m6.m6replay.feature.register.validation.PasswordValidator

import toothpick.Factory
import toothpick.Scope

import fr.m6.m6replay.analytics.feature.AccountTaggingPlan

class UpdatePasswordViewModel__Factory : Factory<UpdatePasswordViewModel> {
    override fun createInstance(scope: Scope): UpdatePasswordViewModel {
        val targetScope = getTargetScope(scope)
        val passwordValidator = targetScope.getInstance(PasswordValidator::class.java) as PasswordValidator
        val updatePasswordUseCase = targetScope.getInstance(UpdatePasswordUseCase::class.java) as UpdatePasswordUseCase
        val taggingPlan = targetScope.getInstance(AccountTaggingPlan::class.java) as AccountTaggingPlan
        return UpdatePasswordViewModel(passwordValidator, updatePasswordUseCase, taggingPlan)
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
