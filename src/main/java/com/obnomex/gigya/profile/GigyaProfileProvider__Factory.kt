/*
 * Builds GigyaProfileProvider instances for Toothpick: createInstance resolves the account
 * repository from the scope it is given and hands it to the constructor. Every annotation query
 * answers false, so no scope, singleton or releasable handling is declared for the result.
 */
package com.obnomex.gigya.profile

import account2.AccountRepository as GigyaManager
import toothpick.Factory
import toothpick.Scope

class GigyaProfileProvider__Factory : Factory<GigyaProfileProvider> {
  public override fun createInstance(scope: Scope): GigyaProfileProvider {
    val param1 = getTargetScope(scope)
    val param2 = param1.getInstance(GigyaManager::class.java) as GigyaManager
    return GigyaProfileProvider(
      gigyaManager = param2
  )
  }
  
  /**
   * Returns the given scope unchanged, so the repository is looked up in the caller's scope.
   */
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  
  public override fun hasScopeAnnotation(): Boolean {
    return false
  }
  
  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  
  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
  
  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }
  
  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
