/*
 * Lets Toothpick build ResetPasswordDelegateViewModel, taking the AccountTaggingPlan from the
 * scope the request is made in. Every annotation flag returns false, so nothing is cached and each
 * injection gets a new view model.
 */
package com.obnomex.feature.authentication.presentation.resetpassword

import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import toothpick.Factory
import toothpick.Scope

class ResetPasswordDelegateViewModel__Factory : Factory<ResetPasswordDelegateViewModel> {
    override fun createInstance(scope: Scope) = ResetPasswordDelegateViewModel(
        taggingPlan = getTargetScope(scope).getInstance(AccountTaggingPlan::class.java),
    )

    /**
     * Returning the given scope unchanged resolves the tagging plan from the caller's scope, not
     * the root scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
