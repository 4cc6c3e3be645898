/*
 * Toothpick factory for RegisterFragmentArgsSupplierImpl. Because every annotation flag is false
 * and the target scope is the one passed in, Toothpick keeps nothing, and each request constructs
 * a new instance without resolving any dependency.
 */
package fr.m6.m6replay.feature.account

import toothpick.Factory
import toothpick.Scope

class RegisterFragmentArgsSupplierImpl__Factory : Factory<RegisterFragmentArgsSupplierImpl> {

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun createInstance(scope: Scope): RegisterFragmentArgsSupplierImpl {
    return RegisterFragmentArgsSupplierImpl()
  }

  override fun getTargetScope(scope: Scope): Scope = scope

}
