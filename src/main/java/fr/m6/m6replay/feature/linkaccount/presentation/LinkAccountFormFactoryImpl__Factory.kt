/*
 * Toothpick factory that builds LinkAccountFormFactoryImpl, pulling each of its four constructor
 * dependencies from the resolved scope in constructor order.
 */
package fr.m6.m6replay.feature.linkaccount.presentation

import com.obnomex.feature.authentication.data.common.repository.CombineProfileFieldsHelper
import com.obnomex.feature.form.domain.validator.DefaultEmailValidator
import feature.linkaccount.navigation.LinkAccountTextProvider
import com.obnomex.feature.form.data.AccountResourceProvider
import toothpick.Factory
import toothpick.Scope

class LinkAccountFormFactoryImpl__Factory : Factory<LinkAccountFormFactoryImpl> {
  override fun createInstance(scope: Scope): LinkAccountFormFactoryImpl {
    // Dependencies are fetched from the scope returned by getTargetScope, which here is the
    // caller's scope.
    val targetScope = getTargetScope(scope)
    return LinkAccountFormFactoryImpl(targetScope.getInstance(DefaultEmailValidator::class.java), targetScope.getInstance(CombineProfileFieldsHelper::class.java), targetScope.getInstance(LinkAccountTextProvider::class.java), targetScope.getInstance(AccountResourceProvider::class.java))
  }
  override fun getTargetScope(scope: Scope): Scope {
    // Returns the given scope unchanged, so no parent or named scope is looked up.
    return scope
  }
  /**
   * This check and the four after it all return false, reporting no releasable, scope, singleton
   * or provides annotation on the class.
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
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
