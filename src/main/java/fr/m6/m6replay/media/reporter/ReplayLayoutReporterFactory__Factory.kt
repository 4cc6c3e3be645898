/*
 * Builds ReplayLayoutReporterFactory for Toothpick by resolving its one dependency from the scope
 * that requests it. All scope, singleton and releasable flags are false, so each request creates a
 * fresh factory.
 */
package fr.m6.m6replay.media.reporter

import fr.m6.m6replay.component.refresh.LayoutInvalidationTimeReporter

import toothpick.Factory
import toothpick.Scope

public class ReplayLayoutReporterFactory__Factory : Factory<ReplayLayoutReporterFactory> {
  override fun getTargetScope(scope: Scope): Scope {
    // The requesting scope itself is used, so the binding is not pinned to the root scope.
    return scope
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

  override fun createInstance(scope: Scope): ReplayLayoutReporterFactory {
    val targetScope = getTargetScope(scope)
    // The lookup starts at the requesting scope and walks up through its parents, so
    // LayoutInvalidationTimeReporter has to be reachable along that chain.
    val param1 = targetScope.getInstance(LayoutInvalidationTimeReporter::class.java) as fr.m6.m6replay.component.refresh.LayoutInvalidationTimeReporter
    return ReplayLayoutReporterFactory(
        layoutInvalidationTimeReporter = param1
    )
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
