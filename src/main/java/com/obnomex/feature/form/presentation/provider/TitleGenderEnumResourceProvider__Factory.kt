/*
 * Toothpick factory for TitleGenderEnumResourceProvider, which has no dependencies. getTargetScope
 * returns the given scope unchanged, createInstance returns a fresh instance, and all five
 * annotation checks report false, so the factory adds no caching.
 */
package com.obnomex.feature.form.presentation.provider

import toothpick.Factory
import toothpick.Scope

internal class TitleGenderEnumResourceProvider__Factory : Factory<TitleGenderEnumResourceProvider> {
  public override fun createInstance(scope: Scope): TitleGenderEnumResourceProvider =
      TitleGenderEnumResourceProvider()

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false
}
