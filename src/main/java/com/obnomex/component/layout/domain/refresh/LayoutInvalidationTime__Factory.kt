/*
 * Toothpick factory that builds LayoutInvalidationTime in the root scope and hands it the
 * elapsed-realtime source that its recorded invalidation times are read from.
 */
package com.obnomex.component.layout.domain.refresh

import app.timing.TimestampSource as ElapsedRealtime
import toothpick.Factory
import toothpick.Scope

internal class LayoutInvalidationTime__Factory : Factory<LayoutInvalidationTime> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope.rootScope
  }

  override fun createInstance(scope: Scope): LayoutInvalidationTime {
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    val param1 = parentScope.getInstance(ElapsedRealtime::class.java) as ElapsedRealtime
    return LayoutInvalidationTime(param1)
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
    return true
  }

  override fun hasSingletonAnnotation(): Boolean {
    return true
  }
}
