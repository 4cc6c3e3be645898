/*
 * Toothpick factory that builds a RegisterFragmentArgsSupplierImpl; the constructor has no
 * parameters, so nothing is read from the scope.
 */
package fr.m6.m6replay.feature.account.inject

import toothpick.Factory
import toothpick.Scope

class RegisterFragmentArgsSupplierImpl__Factory : Factory<fr.m6.m6replay.feature.account.inject.RegisterFragmentArgsSupplierImpl> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.account.inject.RegisterFragmentArgsSupplierImpl {
    return fr.m6.m6replay.feature.account.inject.RegisterFragmentArgsSupplierImpl(
    )
  }

  /**
   * Returns the caller's scope unchanged, and with every annotation flag false nothing is cached
   * because of scope or singleton annotations.
   */
  override fun getTargetScope(scope: Scope) = scope

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasReleasableAnnotation() = false
}
