/*
 * Toothpick factory that returns a fresh ResetPasswordViewModel on each call and needs nothing
 * from the scope, since the constructor takes no parameters.
 */
package fr.m6.m6replay.feature.resetpassword

import toothpick.Factory
import toothpick.Scope

class ResetPasswordViewModel__Factory : Factory<ResetPasswordViewModel> {
    override fun createInstance(scope: Scope): ResetPasswordViewModel {
        return ResetPasswordViewModel()
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * All five flags return false, so the view model is neither scoped, singleton nor releasable.
     */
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
