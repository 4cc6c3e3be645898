/*
 * Toothpick factory that builds an AndroidChangePasswordResourceProvider by looking up a Context
 * in the scope it is given and passing it to the constructor. getTargetScope hands back that same
 * scope unchanged, so the Context has to be resolvable there. Every annotation query answers
 * false, so the factory reports no scope, singleton or releasable annotation.
 */
package com.obnomex.feature.accountmanagement.presentation.changepassword

import toothpick.Factory
import toothpick.Scope

public class AndroidChangePasswordResourceProvider__Factory : Factory<com.obnomex.feature.accountmanagement.presentation.changepassword.AndroidChangePasswordResourceProvider> {
  public override fun createInstance(scope: Scope):
      com.obnomex.feature.accountmanagement.presentation.changepassword.AndroidChangePasswordResourceProvider {
    // The only dependency, fetched by its class from the target scope.
    val _context = getTargetScope(scope).getInstance(android.content.Context::class.java)
    return com.obnomex.feature.accountmanagement.presentation.changepassword.AndroidChangePasswordResourceProvider(_context
        )
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
