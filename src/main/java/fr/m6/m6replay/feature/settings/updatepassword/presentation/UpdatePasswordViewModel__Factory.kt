/*
 * Toothpick factory that builds UpdatePasswordViewModel. It resolves a TextValidator and an
 * UpdatePasswordUseCase from the scope it is given and passes them in constructor order. It
 * declares no scope, singleton or releasable annotation.
 */
package fr.m6.m6replay.feature.settings.updatepassword.presentation

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class UpdatePasswordViewModel__Factory : Factory<fr.m6.m6replay.feature.settings.updatepassword.presentation.UpdatePasswordViewModel> {
    override fun createInstance(scope: Scope): fr.m6.m6replay.feature.settings.updatepassword.presentation.UpdatePasswordViewModel {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(validation.TextValidator::class.java)
        val param2 = targetScope.getInstance(fr.m6.m6replay.feature.settings.updatepassword.UpdatePasswordUseCase::class.java)
        return fr.m6.m6replay.feature.settings.updatepassword.presentation.UpdatePasswordViewModel(param1, param2)
    }

    /**
     * Returns the caller's scope unchanged, so createInstance resolves both dependencies from that
     * scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * This and the following flags all return false, matching a class that carries none of these
     * annotations.
     */
    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
