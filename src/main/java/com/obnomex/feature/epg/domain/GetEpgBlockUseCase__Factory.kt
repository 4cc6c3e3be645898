/*
 * Toothpick factory that builds GetEpgBlockUseCase with an EpgRepository pulled from the scope it
 * is given.
 */
package com.obnomex.feature.epg.domain

import repository.EpgRepository

import toothpick.Factory
import toothpick.Scope

/** An auto-generated Factory class for com.obnomex.feature.epg.domain.GetEpgBlockUseCase */
@Suppress("CAST_NEVER_SUCCEEDS", "NAME_SHADOWING")
class GetEpgBlockUseCase__Factory : Factory<GetEpgBlockUseCase> {

  override fun createInstance(scope: Scope): GetEpgBlockUseCase {
    // The target scope is the requesting scope itself, so the repository is looked up there.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(EpgRepository::class.java) as repository.EpgRepository
    val component = GetEpgBlockUseCase(param1)
    return component
  }

  /**
   * With every flag false, Toothpick treats the use case as unscoped and non-singleton, so each
   * request builds a new instance.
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
