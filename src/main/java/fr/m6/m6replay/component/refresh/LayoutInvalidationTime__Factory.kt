/*
 * Toothpick factory for the singleton LayoutInvalidationTime. getTargetScope returns the scope
 * from ScopeHelper.rootScopeOf, and the TimestampSource is read from that scope.
 * hasScopeAnnotation and hasSingletonAnnotation return true, so one shared instance holds the
 * invalidation time for every consumer of that scope.
 */
package fr.m6.m6replay.component.refresh

import scopes.ScopeHelper
import app.timing.TimestampSource
import toothpick.Factory
import toothpick.Scope

class LayoutInvalidationTime__Factory : Factory<LayoutInvalidationTime> {
  override fun createInstance(scope: Scope): LayoutInvalidationTime {
    // Dependencies come from the resolved target scope, so a TimestampSource bound only in a child
    // scope is not seen here.
    val targetScope = getTargetScope(scope)
    val elapsedRealtime = targetScope.getInstance(TimestampSource::class.java) as TimestampSource
    return LayoutInvalidationTime(elapsedRealtime)
  }

  override fun getTargetScope(scope: Scope): Scope {
    val scopeName = """scope"""
    val semanticKey = """scope.rootScope"""
    return ScopeHelper.rootScopeOf(scope, scopeName, semanticKey)
  }

  override fun hasScopeAnnotation(): Boolean {
    return true
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return true
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
