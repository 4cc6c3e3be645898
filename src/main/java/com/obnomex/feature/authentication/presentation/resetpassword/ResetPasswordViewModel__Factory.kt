/*
 * Lets Toothpick build ResetPasswordViewModel with its no-argument constructor. The target scope
 * is the caller's own, and every annotation flag is false, so nothing is cached and each request
 * yields a new instance.
 */
package com.obnomex.feature.authentication.presentation.resetpassword

import toothpick.Factory
import toothpick.Scope

class ResetPasswordViewModel__Factory : Factory<ResetPasswordViewModel> {
    override fun createInstance(scope: Scope) = ResetPasswordViewModel()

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
