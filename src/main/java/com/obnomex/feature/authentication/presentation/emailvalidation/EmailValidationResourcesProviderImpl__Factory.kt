/*
 * Creates EmailValidationResourcesProviderImpl for Toothpick, taking the Context it needs from the
 * scope passed in, which getTargetScope returns as is. All five annotation checks return false, so
 * no scope, singleton or releasable annotation is reported for the class.
 */
package com.obnomex.feature.authentication.presentation.emailvalidation

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class EmailValidationResourcesProviderImpl__Factory : Factory<EmailValidationResourcesProviderImpl> {
    override fun createInstance(scope: Scope): EmailValidationResourcesProviderImpl {
        val targetScope = getTargetScope(scope)
        return EmailValidationResourcesProviderImpl(targetScope.getInstance(Context::class.java))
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
