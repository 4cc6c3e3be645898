/*
 * Builds LiveLockViewModel for Toothpick by resolving TimeRepository by type from the requesting
 * scope. getTargetScope returns that scope unchanged, and every has* flag is false. No scoped,
 * singleton or releasable handling is applied, so each call returns a new view model.
 */
package com.obnomex.shared.common.feature.catalog

import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.feature.time.api.TimeRepository

class LiveLockViewModel__Factory : Factory<LiveLockViewModel> {
  override fun createInstance(scope: Scope): LiveLockViewModel {
    val targetScope = getTargetScope(scope)
    return LiveLockViewModel(
      timeRepository = targetScope.getInstance(TimeRepository::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
