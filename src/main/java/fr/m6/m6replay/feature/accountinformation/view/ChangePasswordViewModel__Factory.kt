/*
 * Toothpick factory that builds a ChangePasswordViewModel by resolving its AccountSession from the
 * scope it is given. Every annotation flag returns false, so the given scope is used as the target
 * and no instance is kept as a singleton or released.
 */
package fr.m6.m6replay.feature.accountinformation.view

import account2.AccountSession

import toothpick.Factory
import toothpick.Scope

class ChangePasswordViewModel__Factory : Factory<ChangePasswordViewModel> {
    override fun createInstance(scope: Scope): ChangePasswordViewModel =
            ChangePasswordViewModel(getTargetScope(scope).getInstance(AccountSession::class.java))
    override fun getTargetScope(scope: Scope) = scope
    override fun hasReleasableAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
    override fun hasScopeAnnotation() = false
}
