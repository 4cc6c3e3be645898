/*
 * Constructs a DefaultDeleteAccountResourceProvider for Toothpick. It fetches a Context and then a
 * Config from the requesting scope, in the constructor's parameter order.
 */
package com.obnomex.feature.accountmanagement.data.deleteaccount

import toothpick.Factory
import toothpick.Scope

class DefaultDeleteAccountResourceProvider__Factory : Factory<DefaultDeleteAccountResourceProvider> {
  override fun createInstance(scope: Scope): DefaultDeleteAccountResourceProvider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(android.content.Context::class.java)
    val param2 = targetScope.getInstance(config.Config::class.java)
    return DefaultDeleteAccountResourceProvider(param1, param2
    )
  }

  /**
   * The requesting scope itself serves as the target, so both dependencies come from it or its
   * parent scopes.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
