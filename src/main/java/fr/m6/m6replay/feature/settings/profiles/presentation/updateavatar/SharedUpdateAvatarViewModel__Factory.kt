/*
 * Toothpick factory that builds SharedUpdateAvatarViewModel through its no-argument constructor,
 * uses the scope it is given as the target scope, and reports none of the singleton, releasable or
 * scope annotations.
 */
package fr.m6.m6replay.feature.settings.profiles.presentation.updateavatar

import toothpick.Factory
import toothpick.Scope

class SharedUpdateAvatarViewModel__Factory : Factory<SharedUpdateAvatarViewModel> {
  override fun createInstance(scope: Scope) = SharedUpdateAvatarViewModel()
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false
}
