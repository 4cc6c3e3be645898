/*
 * Toothpick factory for DefaultResetPasswordFormFactory. It looks up its three dependencies in the
 * scope it receives and calls the constructor with them. The scope is not changed, and every
 * annotation flag is false, so no instance is kept between calls.
 */
package com.obnomex.feature.authentication.data.resetpassword

import toothpick.Factory
import toothpick.Scope

class DefaultResetPasswordFormFactory__Factory : Factory<com.obnomex.feature.authentication.data.resetpassword.DefaultResetPasswordFormFactory> {
  override fun createInstance(scope: Scope): com.obnomex.feature.authentication.data.resetpassword.DefaultResetPasswordFormFactory {
    val targetScope = getTargetScope(scope)
    // Lookup order matches the constructor: resource provider, email validator, account resource
    // provider.
    return com.obnomex.feature.authentication.data.resetpassword.DefaultResetPasswordFormFactory(targetScope.getInstance(passwordreset.ResetPasswordResourceProvider::class.java), targetScope.getInstance(app.fieldvalidation.EmailValidator::class.java), targetScope.getInstance(com.obnomex.feature.form.data.AccountResourceProvider::class.java))
  }

  /**
   * Dependencies are taken straight from the scope passed in.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * These false flags mark the binding as unscoped, not a singleton and not releasable.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
