/*
 * Creates a new TitleGenderEnumResourceProvider for Toothpick without resolving anything from the
 * scope, and targets the scope it is given. Every annotation flag returns false, so the instance
 * is not marked scoped, singleton or releasable.
 */
package com.obnomex.feature.form.data.provider

import toothpick.Factory
import toothpick.Scope

class TitleGenderEnumResourceProvider__Factory : Factory<TitleGenderEnumResourceProvider> {

  override fun createInstance(scope: Scope): com.obnomex.feature.form.data.provider.TitleGenderEnumResourceProvider {
    return com.obnomex.feature.form.data.provider.TitleGenderEnumResourceProvider(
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
