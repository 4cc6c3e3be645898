/*
 * Lets Toothpick build GetLocalTrackPreferencesUseCase by fetching its single dependency, the
 * local track preferences repository, from the scope it receives. The flag methods all return
 * false, declaring no singleton, scope or releasable annotation.
 */
package com.obnomex.feature.player.domain.track.usecase

import com.obnomex.feature.player.domain.track.preferences.local.repository.LocalTrackPreferencesRepository

import toothpick.Factory
import toothpick.Scope

public class GetLocalTrackPreferencesUseCase__Factory :
    Factory<GetLocalTrackPreferencesUseCase> {
  override fun createInstance(scope: Scope): GetLocalTrackPreferencesUseCase {
    // No parent scope is used: getTargetScope hands back the same scope, so the repository is
    // resolved there.
    val targetScope = getTargetScope(scope)
    return GetLocalTrackPreferencesUseCase(
        targetScope.getInstance(LocalTrackPreferencesRepository::class.java)) 
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
