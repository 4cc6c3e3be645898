/*
 * Lets Toothpick build DefaultNextMediaUseCase with no dependencies; the scope passed to
 * createInstance is unused.
 */
package fr.m6.m6replay.media.usecase

import toothpick.Factory
import toothpick.Scope

class DefaultNextMediaUseCase__Factory : Factory<DefaultNextMediaUseCase> {

  override fun createInstance(scope: Scope): DefaultNextMediaUseCase {
    return DefaultNextMediaUseCase()
  }

  
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  
  /**
   * All flags return false, so Toothpick keeps no singleton or scope binding and each request gets
   * a new instance.
   */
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
}
