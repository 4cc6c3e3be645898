/*
 * Toothpick factory that builds a new CheckAutoRefreshUseCase on each call, resolving its time
 * source from the scope it is asked in.
 */
package com.obnomex.component.layout.domain.refresh

import app.timing.TimestampSource as ElapsedRealtime
import toothpick.Factory
import toothpick.Scope

internal class CheckAutoRefreshUseCase__Factory : Factory<CheckAutoRefreshUseCase> {
  /**
   * Returns the caller's scope unchanged, so the dependency comes from wherever injection takes
   * place.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): CheckAutoRefreshUseCase {
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    val param1 = parentScope.getInstance(ElapsedRealtime::class.java) as ElapsedRealtime
    return CheckAutoRefreshUseCase(param1)
  }

  /**
   * Every annotation flag is false, matching a class with no singleton, scope or releasable
   * annotation.
   */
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
