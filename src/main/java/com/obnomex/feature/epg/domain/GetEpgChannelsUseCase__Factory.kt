/*
 * Toothpick factory that builds GetEpgChannelsUseCase from a GetEpgBlockUseCase, which is resolved
 * through the scope and so through its own factory.
 */
package com.obnomex.feature.epg.domain

import toothpick.Factory
import toothpick.Scope

/** An auto-generated Factory class for com.obnomex.feature.epg.domain.GetEpgChannelsUseCase */
@Suppress("CAST_NEVER_SUCCEEDS", "NAME_SHADOWING")
class GetEpgChannelsUseCase__Factory : Factory<GetEpgChannelsUseCase> {

  override fun createInstance(scope: Scope): GetEpgChannelsUseCase {
    val targetScope = getTargetScope(scope)
    // The lookup happens in the scope that asked for this instance, because getTargetScope returns
    // that scope unchanged.
    val param1 = targetScope.getInstance(GetEpgBlockUseCase::class.java) as com.obnomex.feature.epg.domain.GetEpgBlockUseCase
    val component = GetEpgChannelsUseCase(param1)
    return component
  }

  /**
   * All flags are false, so no scope or singleton caching applies and each injection makes a fresh
   * instance.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope

  }
}
