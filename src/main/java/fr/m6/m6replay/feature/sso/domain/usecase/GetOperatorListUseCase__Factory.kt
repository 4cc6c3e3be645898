/*
 * Toothpick factory that builds GetOperatorListUseCase, taking its Config from the scope it is
 * asked through; all five annotation flags report false, so the use case is tied to no scope and
 * not kept as a singleton.
 */
package fr.m6.m6replay.feature.sso.domain.usecase

import config.Config

import toothpick.Factory
import toothpick.Scope

internal class GetOperatorListUseCase__Factory : Factory<GetOperatorListUseCase> {
  override fun createInstance(scope: Scope): GetOperatorListUseCase {
    val config = getTargetScope(scope).getInstance(Config::class.java) as Config
    return GetOperatorListUseCase(config
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
