/*
 * A Toothpick factory that resolves a UserManager2 from the scope and passes it to a new
 * ChangeEmailViewModel on each createInstance call. getTargetScope returns the given scope, so the
 * lookup runs in the caller's scope. Every annotation flag reports false, so Toothpick applies no
 * singleton, scope or release handling to the result.
 */
package com.obnomex.feature.accountmanagement.presentation.mobile.changeemail

import fr.m6.m6replay.user.UserManager2 as UserManager

import toothpick.Factory
import toothpick.Scope

class ChangeEmailViewModel__Factory : Factory<ChangeEmailViewModel> {
    override fun createInstance(scope: Scope): ChangeEmailViewModel {
        val targetScope = getTargetScope(scope)
        val userManager = targetScope.getInstance(UserManager::class.java) as UserManager
        return ChangeEmailViewModel(userManager)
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
