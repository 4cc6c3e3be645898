/*
 * Toothpick factory that constructs a new GigyaAccountProfileFactory per createInstance call,
 * looking up the account repository and the clock repository in the given scope.
 */
package com.obnomex.gigya.common

import app.timing.ClockRepository
import account2.AccountRepository as GigyaManager
import toothpick.Factory
import toothpick.Scope

class GigyaAccountProfileFactory__Factory : Factory<GigyaAccountProfileFactory> {
  override fun createInstance(scope: Scope): GigyaAccountProfileFactory {
    val target = getTargetScope(scope)
    val param1 = target.getInstance(GigyaManager::class.java)
    val param2 = target.getInstance(ClockRepository::class.java)
    return GigyaAccountProfileFactory(param1, param2)
  }

  /**
   * Lookups run in the scope passed in, because no scope annotation redirects them.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
