/*
 * Builds SocialLoginUseCase for Toothpick. createInstance asks the scope from getTargetScope,
 * which is the very scope passed in, for each of the five constructor dependencies and hands them
 * straight to the constructor. The five has... checks all return false, so the factory reports no
 * scope, singleton or releasable annotation on the class.
 */
package com.obnomex.feature.authentication.domain.sociallogin

import socialdata.SocialLoginRepository
import analytics.ProfileFieldsTaggingPlan
import mapper.AccountMapper
import com.obnomex.feature.authentication.domain.common.usecase.GetAccountNextStepUseCase
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import toothpick.Factory
import toothpick.Scope

class SocialLoginUseCase__Factory : Factory<SocialLoginUseCase> {
    override fun createInstance(scope: Scope): SocialLoginUseCase {
        val targetScope = getTargetScope(scope)
        // The lookups are positional, so they must follow the constructor's parameter order.
        return SocialLoginUseCase(targetScope.getInstance(SaveFieldsUseCase::class.java),
                targetScope.getInstance(GetAccountNextStepUseCase::class.java),
                targetScope.getInstance(ProfileFieldsTaggingPlan::class.java),
                targetScope.getInstance(AccountMapper::class.java),
                targetScope.getInstance(SocialLoginRepository::class.java))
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
