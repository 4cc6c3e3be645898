/*
 * Toothpick factory that builds the DRM level provider with its no-argument constructor, so it
 * never reads the scope; all annotation flags are false.
 */
package fr.m6.m6replay.common.inject

import toothpick.Factory
import toothpick.Scope

class `BaseEmailInfoModule$BaseEmailInfoDrmLevelProvider__Factory` : Factory<`BaseEmailInfoModule$BaseEmailInfoDrmLevelProvider`> {
  override fun createInstance(scope: Scope): `BaseEmailInfoModule$BaseEmailInfoDrmLevelProvider` {
    // No getTargetScope call is needed because there are no dependencies to resolve.
    return `BaseEmailInfoModule$BaseEmailInfoDrmLevelProvider`()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
