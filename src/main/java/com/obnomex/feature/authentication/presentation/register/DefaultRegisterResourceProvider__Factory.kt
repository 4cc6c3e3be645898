/*
 * Creates DefaultRegisterResourceProvider for Toothpick by fetching a Context from the scope and
 * passing it to the constructor. Every annotation flag returns false, so the class is treated as
 * unscoped and not as a singleton, and each injection gets a new provider.
 */
package com.obnomex.feature.authentication.presentation.register

import toothpick.Factory
import toothpick.Scope

class DefaultRegisterResourceProvider__Factory : Factory<DefaultRegisterResourceProvider> {
  override fun createInstance(scope: Scope): DefaultRegisterResourceProvider {
    // getTargetScope returns the requesting scope unchanged, so Context is found there or in one
    // of its parent scopes.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(android.content.Context::class.java)
    return DefaultRegisterResourceProvider(context = param1)
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
