/*
 * Creates a FormGigyaStorageInfo with its no-argument constructor and never reads the scope. All
 * annotation flags are false, so each request gets a new provider with freshly built descriptors.
 */
package com.obnomex.plugin.gigya.common

import toothpick.Factory
import toothpick.Scope

class FormGigyaStorageInfo__Factory : Factory<FormGigyaStorageInfo> {
  override fun createInstance(scope: Scope): FormGigyaStorageInfo {
    val param1 = FormGigyaStorageInfo()
    return param1
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
