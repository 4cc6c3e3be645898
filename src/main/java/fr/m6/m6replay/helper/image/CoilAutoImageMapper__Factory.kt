/*
 * Creates the mapper, which has no dependencies, and targets the root scope. It reports the scope
 * and singleton annotations as present, matching the @Singleton on the class.
 */
package fr.m6.m6replay.helper.image

import toothpick.Factory
import toothpick.Scope

class CoilAutoImageMapper__Factory : Factory<CoilAutoImageMapper> {

  override fun createInstance(scope: Scope): CoilAutoImageMapper {
    return CoilAutoImageMapper()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope.rootScope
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
