/*
 * Toothpick factory that builds GetTopNavEntriesUseCase with the EpgResourceManager found in the
 * requesting scope.
 */
package com.obnomex.feature.epg.domain

import resourcemanager.EpgResourceManager

import toothpick.Factory
import toothpick.Scope

/** An auto-generated Factory class for com.obnomex.feature.epg.domain.GetTopNavEntriesUseCase */
@Suppress("CAST_NEVER_SUCCEEDS", "NAME_SHADOWING")
class GetTopNavEntriesUseCase__Factory : Factory<GetTopNavEntriesUseCase> {

  override fun createInstance(scope: Scope): GetTopNavEntriesUseCase {
    val targetScope = getTargetScope(scope)
    // The cast matches the requested class, so it only restates the type for the constructor.
    val param1 = targetScope.getInstance(EpgResourceManager::class.java) as resourcemanager.EpgResourceManager
    val component = GetTopNavEntriesUseCase(param1)
    return component
  }

  /**
   * No scope, singleton or releasable annotation is reported, so Toothpick creates a new instance
   * for each request instead of caching one.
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
