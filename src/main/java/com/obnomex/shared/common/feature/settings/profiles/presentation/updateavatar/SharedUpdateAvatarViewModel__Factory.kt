/*
 * Toothpick factory that builds SharedUpdateAvatarViewModel with no dependencies and keeps the
 * requested scope; every annotation flag returns false, so Toothpick treats it as unscoped and
 * creates a new instance on each request.
 */
package com.obnomex.shared.common.feature.settings.profiles.presentation.updateavatar

import toothpick.Factory
import toothpick.Scope

class SharedUpdateAvatarViewModel__Factory : Factory<SharedUpdateAvatarViewModel> {

  override fun createInstance(scope: Scope): SharedUpdateAvatarViewModel {
    return SharedUpdateAvatarViewModel()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
