/*
 * Lets Toothpick build GetTrackPreferencesUseCase by resolving PlayerConfig and
 * GetLocalTrackPreferencesUseCase from the scope it receives. All flag methods return false, so no
 * singleton, scope or releasable annotation is declared.
 */
package com.obnomex.feature.player.domain.track.usecase

import com.obnomex.feature.player.domain.config.PlayerConfig

import toothpick.Factory
import toothpick.Scope

public class GetTrackPreferencesUseCase__Factory : Factory<GetTrackPreferencesUseCase> {
  override fun createInstance(scope: Scope): GetTrackPreferencesUseCase {
    val targetScope = getTargetScope(scope)
    // Lookups are passed positionally, so they must keep the constructor's order: config first,
    // then the local use case.
    return GetTrackPreferencesUseCase(
        targetScope.getInstance(PlayerConfig::class.java),
        targetScope.getInstance(GetLocalTrackPreferencesUseCase::class.java)) 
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
