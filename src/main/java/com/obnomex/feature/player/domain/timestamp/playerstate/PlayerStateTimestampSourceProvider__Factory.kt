/*
 * Supplies Toothpick with a PlayerStateTimestampSourceProvider built by its no-argument
 * constructor, so it needs nothing from the scope. Every annotation query returns false, so
 * Toothpick is told of no scope, singleton or releasable annotation, and the instance belongs to
 * whatever scope asks for it.
 */
package com.obnomex.feature.player.domain.timestamp.playerstate

import fr.m6.m6replay.component.tvprogram.domain.usecase.inject.PlayerStateTimestampSourceProvider
import toothpick.Factory
import toothpick.Scope

public class PlayerStateTimestampSourceProvider__Factory : Factory<PlayerStateTimestampSourceProvider> {
  override fun createInstance(scope: Scope): PlayerStateTimestampSourceProvider {
    // Nothing is read from the scope because the constructor takes no arguments.
    return PlayerStateTimestampSourceProvider()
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

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
