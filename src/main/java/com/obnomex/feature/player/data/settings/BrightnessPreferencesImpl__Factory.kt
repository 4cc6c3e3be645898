/*
 * Toothpick factory that creates a fresh BrightnessPreferencesImpl from the Context found in the
 * given scope. All flags return false, so the instance is neither scoped nor a singleton.
 */
package com.obnomex.feature.player.data.settings

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class BrightnessPreferencesImpl__Factory : Factory<BrightnessPreferencesImpl> {
  override fun createInstance(scope: Scope): BrightnessPreferencesImpl {
    val targetScope = getTargetScope(scope)
    return BrightnessPreferencesImpl(
        
        targetScope.getInstance(Context::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false
}
