/*
 * Builds GigyaUpdateProfileRepository instances for Toothpick. Both the account repository and
 * Config are resolved from the scope passed to createInstance. Every annotation query answers
 * false, so the repository is declared unscoped and not a singleton.
 */
package com.obnomex.gigya.profile

import config.Config
import account2.AccountRepository as GigyaManager
import toothpick.Factory
import toothpick.Scope

class GigyaUpdateProfileRepository__Factory : Factory<GigyaUpdateProfileRepository> {
  public override fun createInstance(scope: Scope): GigyaUpdateProfileRepository {
    // Both dependencies come from this same scope, which getTargetScope returns unchanged.
    val param1 = getTargetScope(scope)
    val param2 = param1.getInstance(GigyaManager::class.java) as GigyaManager
    val param3 = param1.getInstance(Config::class.java) as Config
    return GigyaUpdateProfileRepository(
      gigyaManager = param2,
      config = param3
  )
  }
  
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
