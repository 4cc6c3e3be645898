/*
 * A Toothpick factory that builds ChangeEmailVerificationViewModel through its no-argument
 * constructor, so it reads nothing from the scope. getTargetScope hands back the given scope
 * unchanged. Every annotation flag reports false, which tells Toothpick the binding has no
 * singleton, scope or releasable marking, and each createInstance call builds a new instance.
 */
package com.obnomex.feature.accountmanagement.presentation.mobile.changeemail

import toothpick.Factory
import toothpick.Scope

class ChangeEmailVerificationViewModel__Factory : Factory<ChangeEmailVerificationViewModel> {
    override fun createInstance(scope: Scope): ChangeEmailVerificationViewModel {
        return ChangeEmailVerificationViewModel()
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
