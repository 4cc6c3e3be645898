/*
 * Creates GetDefaultAvatarImageExternalKeyUseCase for Toothpick by fetching a Config from the
 * given scope. Every annotation flag returns false and the target scope is the incoming one, so
 * each request produces a new instance.
 */
package com.obnomex.shared.common.feature.profiles.usecase

import toothpick.Factory
import toothpick.Scope

import config.Config

class GetDefaultAvatarImageExternalKeyUseCase__Factory : Factory<com.obnomex.shared.common.feature.profiles.usecase.GetDefaultAvatarImageExternalKeyUseCase> {
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Config is the constructor's only argument, resolved from the unchanged scope.
   */
  override fun createInstance(scope: Scope): com.obnomex.shared.common.feature.profiles.usecase.GetDefaultAvatarImageExternalKeyUseCase {
    val finalScope = getTargetScope(scope)
    val param1 = finalScope.getInstance(Config::class.java)
    return com.obnomex.shared.common.feature.profiles.usecase.GetDefaultAvatarImageExternalKeyUseCase(param1)
  }
}
