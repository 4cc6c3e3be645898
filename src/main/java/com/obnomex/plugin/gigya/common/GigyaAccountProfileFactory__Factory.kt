/*
 * Creates a GigyaAccountProfileFactory by resolving a GigyaManager and a ClockRepository from the
 * given scope, in constructor order. With all annotation flags false, each request produces a
 * separate factory, though all of them read whatever GigyaManager the scope supplies.
 */
package com.obnomex.plugin.gigya.common

import app.timing.ClockRepository
import account2.AccountRepository as GigyaManager

import toothpick.Factory
import toothpick.Scope

class GigyaAccountProfileFactory__Factory : Factory<GigyaAccountProfileFactory> {
  override fun createInstance(scope: Scope): GigyaAccountProfileFactory {
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    val param1 = parentScope.getInstance(GigyaManager::class.java) as GigyaManager
    // The clock is fetched here and later read on every date stamp.
    val param2 = parentScope.getInstance(ClockRepository::class.java) as ClockRepository
    return GigyaAccountProfileFactory(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
