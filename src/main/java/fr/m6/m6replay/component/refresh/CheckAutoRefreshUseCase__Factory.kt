/*
 * Toothpick factory that builds a new CheckAutoRefreshUseCase on each call. It takes the
 * TimestampSource from the scope passed in. getTargetScope returns that scope unchanged and every
 * annotation flag is false, so the instance is neither scoped nor a singleton.
 */
package fr.m6.m6replay.component.refresh

import app.timing.TimestampSource
import toothpick.Factory
import toothpick.Scope

class CheckAutoRefreshUseCase__Factory : Factory<CheckAutoRefreshUseCase> {
  override fun createInstance(scope: Scope): CheckAutoRefreshUseCase {
    val targetScope = getTargetScope(scope)
    val elapsedRealtime = targetScope.getInstance(TimestampSource::class.java) as TimestampSource
    return CheckAutoRefreshUseCase(elapsedRealtime)
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
