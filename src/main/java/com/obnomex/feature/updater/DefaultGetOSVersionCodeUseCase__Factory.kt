/*
 * Toothpick factory for DefaultGetOSVersionCodeUseCase. The class needs no dependencies, so the
 * scope is never read. Each has...Annotation method returns false.
 */
package com.obnomex.feature.updater

import toothpick.Factory
import toothpick.Scope

class DefaultGetOSVersionCodeUseCase__Factory : Factory<DefaultGetOSVersionCodeUseCase> {

  override fun createInstance(scope: Scope): DefaultGetOSVersionCodeUseCase {
    // Nothing is resolved from the scope because the constructor takes no arguments.
    return DefaultGetOSVersionCodeUseCase()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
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

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
