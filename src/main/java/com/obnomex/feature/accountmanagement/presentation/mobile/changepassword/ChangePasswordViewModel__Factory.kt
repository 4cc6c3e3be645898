/*
 * A Toothpick factory that resolves an AccountProvider from the scope and passes it to a new
 * ChangePasswordViewModel on each createInstance call. getTargetScope returns the given scope, so
 * the lookup runs in the caller's scope. Every annotation flag reports false, so Toothpick applies
 * no singleton, scope or release handling to the result.
 */
package com.obnomex.feature.accountmanagement.presentation.mobile.changepassword

import toothpick.Factory
import toothpick.Scope

import app.account.AccountProvider

class ChangePasswordViewModel__Factory : Factory<ChangePasswordViewModel> {
    override fun createInstance(scope: Scope): ChangePasswordViewModel {
        val targetScope = getTargetScope(scope)
        val accountProvider = targetScope.getInstance(AccountProvider::class.java) as AccountProvider
        return ChangePasswordViewModel(accountProvider)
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
