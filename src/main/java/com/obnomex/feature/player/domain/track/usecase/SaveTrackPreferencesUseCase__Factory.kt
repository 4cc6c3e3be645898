/*
 * Lets Toothpick build SaveTrackPreferencesUseCase by resolving PlayerConfig,
 * VideoSettingsRepository and LocalTrackPreferencesRepository from the scope it receives. Every
 * flag method returns false, declaring no singleton, scope or releasable annotation.
 */
package com.obnomex.feature.player.domain.track.usecase

import com.obnomex.feature.player.domain.track.preferences.local.repository.LocalTrackPreferencesRepository

import videosettings.VideoSettingsRepository

import com.obnomex.feature.player.domain.config.PlayerConfig

import toothpick.Factory
import toothpick.Scope

public class SaveTrackPreferencesUseCase__Factory : Factory<SaveTrackPreferencesUseCase> {
  override fun createInstance(scope: Scope): SaveTrackPreferencesUseCase {
    val targetScope = getTargetScope(scope)
    // Arguments are positional, so the three lookups must follow the constructor order: config,
    // remote settings repository, then local repository.
    return SaveTrackPreferencesUseCase(
        targetScope.getInstance(PlayerConfig::class.java),
        targetScope.getInstance(VideoSettingsRepository::class.java),
        targetScope.getInstance(LocalTrackPreferencesRepository::class.java)) 
  }

  /**
   * Returns the given scope unchanged, so no parent scope is consulted.
   */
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
