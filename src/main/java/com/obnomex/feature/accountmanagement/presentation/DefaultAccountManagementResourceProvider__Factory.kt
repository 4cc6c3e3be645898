/*
 * Toothpick factory for DefaultAccountManagementResourceProvider. All annotation flags are false
 * and the target scope is the caller's, so each createInstance call builds a provider around the
 * Context bound in the requesting scope.
 */
package com.obnomex.feature.accountmanagement.presentation

import android.content.Context
import toothpick.Factory
import toothpick.Scope

internal class DefaultAccountManagementResourceProvider__Factory : Factory<DefaultAccountManagementResourceProvider> {
  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun createInstance(scope: Scope): DefaultAccountManagementResourceProvider {
    val targetScope = getTargetScope(scope)
     // The Context comes from whatever binding the scope holds for Context, so the provider's
     // strings resolve against that Context.
     return DefaultAccountManagementResourceProvider(context = targetScope.getInstance(Context::class.java) as Context)
  }
}
