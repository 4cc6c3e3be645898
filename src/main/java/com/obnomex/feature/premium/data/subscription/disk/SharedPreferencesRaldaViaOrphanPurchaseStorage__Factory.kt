/*
 * Creates SharedPreferencesRaldaViaOrphanPurchaseStorage with the Context found in the given
 * scope, and resolves from that same scope. All has-annotation flags return false, so no scope,
 * singleton or releasable behaviour is declared here.
 */
package com.obnomex.feature.premium.data.subscription.disk

import toothpick.Factory
import toothpick.Scope

class SharedPreferencesRaldaViaOrphanPurchaseStorage__Factory : Factory<SharedPreferencesRaldaViaOrphanPurchaseStorage> {

  @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
  override fun createInstance(scope: Scope): SharedPreferencesRaldaViaOrphanPurchaseStorage  {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(android.content.Context::class.java) as android.content.Context
    return SharedPreferencesRaldaViaOrphanPurchaseStorage(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
