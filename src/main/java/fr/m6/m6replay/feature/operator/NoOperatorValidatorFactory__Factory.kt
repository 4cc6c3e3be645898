/*
 * Toothpick factory that builds a new NoOperatorValidatorFactory on each request with no
 * dependencies, keeps it in the requesting scope, and reports every scope and singleton flag as
 * false, so nothing is cached.
 */
package fr.m6.m6replay.feature.operator

import toothpick.Factory
import toothpick.Scope

class NoOperatorValidatorFactory__Factory : Factory<NoOperatorValidatorFactory> {
  override fun createInstance(scope: Scope): NoOperatorValidatorFactory {
    return NoOperatorValidatorFactory()
  }
  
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
