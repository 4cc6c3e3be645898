/*
 * Toothpick factory that builds AuthenticationTokenConfigProvider from the Context found in the
 * given scope.
 */
package com.obnomex.shared.common.feature.authentication.inject

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class AuthenticationTokenConfigProvider__Factory : Factory<AuthenticationTokenConfigProvider> {
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun createInstance(scope: Scope): AuthenticationTokenConfigProvider =
      getTargetScope(scope).run {
    AuthenticationTokenConfigProvider(context = getInstance(Context::class.java))
  }

  /**
   * All flags are false, so the provider is unscoped and each request through this factory yields
   * a new provider instance.
   */
  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false
}
