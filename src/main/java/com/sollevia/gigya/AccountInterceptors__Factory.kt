/*
 * Toothpick factory that returns a new AccountInterceptors on each request. It has no dependencies
 * and no scope, singleton or releasable flag, so each instance starts with its own empty
 * interceptor list.
 */
package com.sollevia.gigya

import toothpick.Factory
import toothpick.Scope

class AccountInterceptors__Factory: Factory<com.sollevia.gigya.AccountInterceptors> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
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
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
  override fun createInstance(scope: Scope): com.sollevia.gigya.AccountInterceptors {
    return com.sollevia.gigya.AccountInterceptors()
  }
}
