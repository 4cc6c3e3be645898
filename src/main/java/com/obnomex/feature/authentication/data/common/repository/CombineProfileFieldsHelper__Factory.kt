/*
 * Builds CombineProfileFieldsHelper for the Toothpick injector. createInstance asks the scope for
 * a ProfileFieldListener and passes it in as the helper's profileRepository.
 */
package com.obnomex.feature.authentication.data.common.repository

import profile.ProfileFieldListener
import toothpick.Factory
import toothpick.Scope

class CombineProfileFieldsHelper__Factory : Factory<CombineProfileFieldsHelper> {
  override fun createInstance(scope: Scope): CombineProfileFieldsHelper {
    val targetScope = getTargetScope(scope)
    return CombineProfileFieldsHelper(
        profileRepository = targetScope.getInstance(ProfileFieldListener::class.java) as ProfileFieldListener
    )
  }

  /**
   * Returns the given scope unchanged, so the listener is looked up in whichever scope requests
   * the helper; the false flags below mark no scope or singleton binding.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
