/*
 * Creates a new GenderEnumResourceProvider for Toothpick with no dependencies, using the
 * requesting scope as its target. All annotation flags report false, so the instance is not marked
 * scoped, singleton or releasable.
 */
package com.obnomex.feature.form.data.provider

import toothpick.Factory
import toothpick.Scope

class GenderEnumResourceProvider__Factory : Factory<GenderEnumResourceProvider> {

  override fun createInstance(scope: Scope): com.obnomex.feature.form.data.provider.GenderEnumResourceProvider {
    return com.obnomex.feature.form.data.provider.GenderEnumResourceProvider(
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasReleasableAnnotation() = false
}
