/*
 * Creates AndroidAvatarSelectionResourceManager for Toothpick by looking up an Android Context in
 * the given scope. With all annotation flags false and the scope returned unchanged, the manager
 * is unscoped and rebuilt on each request.
 */
package com.obnomex.shared.common.feature.profiles.presentation.avatar

import toothpick.Factory
import toothpick.Scope

class AndroidAvatarSelectionResourceManager__Factory : Factory<com.obnomex.shared.common.feature.profiles.presentation.avatar.AndroidAvatarSelectionResourceManager> {
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * The Context binding must be present in the resolving scope, since it is the constructor's only
   * argument.
   */
  override fun createInstance(scope: Scope): com.obnomex.shared.common.feature.profiles.presentation.avatar.AndroidAvatarSelectionResourceManager {
    val finalScope = getTargetScope(scope)
    val param1 = finalScope.getInstance(android.content.Context::class.java)
    return com.obnomex.shared.common.feature.profiles.presentation.avatar.AndroidAvatarSelectionResourceManager(param1)
  }
}
