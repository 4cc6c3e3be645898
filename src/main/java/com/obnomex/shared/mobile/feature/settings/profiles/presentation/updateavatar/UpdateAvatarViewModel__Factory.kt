/*
 * Toothpick factory that builds a new UpdateAvatarViewModel on each call, taking GetAvatarsUseCase
 * from the given scope; every annotation flag is false, so the instance is neither scoped nor a
 * singleton.
 */
package com.obnomex.shared.mobile.feature.settings.profiles.presentation.updateavatar

import com.obnomex.shared.common.feature.profiles.usecase.GetAvatarsUseCase

import toothpick.Factory
import toothpick.Scope

class UpdateAvatarViewModel__Factory : Factory<UpdateAvatarViewModel> {
  override fun createInstance(scope: Scope): UpdateAvatarViewModel {
    // getTargetScope returns its argument, so the dependency comes from the caller's own scope.
    val targetScope = getTargetScope(scope)
    val getAvatarsUseCase = targetScope.getInstance(GetAvatarsUseCase::class.java)
    return UpdateAvatarViewModel(getAvatarsUseCase)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
