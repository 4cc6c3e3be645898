/*
 * Toothpick factory creating a ProfileFactory from the AccountRepository (imported as
 * GigyaManager) and ClockRepository found in the requesting scope.
 */
package com.obnomex.feature.authentication.data.common

import account2.AccountRepository as GigyaManager
import app.timing.ClockRepository
import toothpick.Factory
import toothpick.Scope

class ProfileFactory__Factory : Factory<ProfileFactory> {
  public override fun createInstance(scope: Scope): ProfileFactory {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(GigyaManager::class.java)
    val param2 = targetScope.getInstance(ClockRepository::class.java)
    return ProfileFactory(param1, param2)
  }

  /**
   * No scope annotation, so resolution happens in the scope passed in.
   */
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All annotation queries answer false, so Toothpick treats ProfileFactory as unscoped and not a
   * singleton.
   */
  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
