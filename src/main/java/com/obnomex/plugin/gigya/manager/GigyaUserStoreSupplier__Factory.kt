/*
 * Builds GigyaUserStoreSupplier for Toothpick by taking the AccountRepository, imported here as
 * GigyaManager, from the scope it is given and passing it to the constructor.
 */
package com.obnomex.plugin.gigya.manager

import account2.AccountRepository as GigyaManager
import toothpick.Factory
import toothpick.Scope

class GigyaUserStoreSupplier__Factory : Factory<com.obnomex.plugin.gigya.manager.GigyaUserStoreSupplier> {
  
  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): com.obnomex.plugin.gigya.manager.GigyaUserStoreSupplier {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(GigyaManager::class.java) as GigyaManager
    return GigyaUserStoreSupplier(param1)
  }
  
  override fun getTargetScope(scope: Scope) = scope
  
  /**
   * With every flag false, no scope, singleton or releasable handling applies to this class.
   */
  override fun hasProvidesSingletonAnnotation() = false
  
  override fun hasScopeAnnotation() = false
  
  override fun hasProvidesReleasableAnnotation() = false
  
  override fun hasSingletonAnnotation() = false
  
  override fun hasReleasableAnnotation() = false
}
