/*
 * Toothpick factory that builds EmailValidationHelpResourcesProviderImpl around the Context bound
 * in the requesting scope.
 */
package com.obnomex.feature.authentication.data.emailvalidationhelp

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class EmailValidationHelpResourcesProviderImpl__Factory : Factory<EmailValidationHelpResourcesProviderImpl> {
  override fun createInstance(scope: Scope): EmailValidationHelpResourcesProviderImpl {
    val targetScope = getTargetScope(scope)
    // The Context comes from the scope given to createInstance. Every flag is false, so every
    // request creates a new provider.
    return EmailValidationHelpResourcesProviderImpl(targetScope.getInstance(Context::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
