/*
 * Toothpick factory that builds a LinkAccountFormFactoryImpl by looking up its four constructor
 * dependencies in the scope it is given. Every annotation flag returns false, so the object is not
 * bound to a scope or kept as a singleton, and each createInstance call builds a new one.
 */
package com.obnomex.feature.authentication.data.linkaccount

import toothpick.Factory
import toothpick.Scope

class LinkAccountFormFactoryImpl__Factory : Factory<com.obnomex.feature.authentication.data.linkaccount.LinkAccountFormFactoryImpl> {
  override fun createInstance(scope: Scope): com.obnomex.feature.authentication.data.linkaccount.LinkAccountFormFactoryImpl {
    val targetScope = getTargetScope(scope)
    // Arguments are looked up in constructor order: validator, profile-field helper, link-account
    // resources, account resources.
    return com.obnomex.feature.authentication.data.linkaccount.LinkAccountFormFactoryImpl(targetScope.getInstance(com.obnomex.feature.form.domain.validator.DefaultEmailValidator::class.java), targetScope.getInstance(com.obnomex.feature.authentication.data.common.repository.CombineProfileFieldsHelper::class.java), targetScope.getInstance(linking.LinkAccountResourcesProvider::class.java), targetScope.getInstance(com.obnomex.feature.form.data.AccountResourceProvider::class.java))
  }

  /**
   * Returns the scope unchanged, so dependencies come from the caller's scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * The flags below all report false, meaning the instance is neither releasable nor cached.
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
