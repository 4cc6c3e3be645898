/*
 * Toothpick factory that builds EmptyFormFactory through its no-argument constructor without
 * reading the scope. It keeps the given scope as its target and returns false for all annotation
 * checks, so the binding carries no singleton, scope or releasable marker.
 */
package fr.m6.m6replay.feature.fields.data.factory

import toothpick.Factory
import toothpick.Scope

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "PARAMETER_NAME_CHANGED_ON_OVERRIDE")
public class EmptyFormFactory__Factory : Factory<EmptyFormFactory> {
  override fun createInstance(scope: Scope): EmptyFormFactory {
    return EmptyFormFactory()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
