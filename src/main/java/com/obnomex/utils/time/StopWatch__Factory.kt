/*
 * Toothpick factory that creates a new StopWatch on every request and resolves its TimestampSource
 * from the requesting scope. No scope or singleton flag is set, so each request gets a separate
 * stopwatch with its own start-time map.
 */
package com.obnomex.utils.time

import app.timing.TimestampSource
import toothpick.Factory
import toothpick.Scope

class StopWatch__Factory: Factory<com.obnomex.utils.time.StopWatch> {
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
  override fun createInstance(scope: Scope): com.obnomex.utils.time.StopWatch {
    val targetScope = this.getTargetScope(scope)
    // The implementation comes from whichever TimestampSource binding the requesting scope or its
    // parent scopes provide.
    val param1 = targetScope.getInstance(TimestampSource::class.java)
    return com.obnomex.utils.time.StopWatch(param1)
  }
}
