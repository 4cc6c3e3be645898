/*
 * Toothpick factory that builds MobileFormModule.FormFactoryProvider by taking an EnumIndexBinding
 * from the scope it is given. Every annotation flag is false, so the factory adds no scoping,
 * singleton or release handling of its own.
 */
package com.obnomex.feature.form.presentation.mobile.inject

import app.form.resources.EnumIndexBinding
import toothpick.Factory
import toothpick.Scope

internal class `MobileFormModule$FormFactoryProvider__Factory` : Factory<MobileFormModule.FormFactoryProvider> {
  /**
   * A new provider is constructed on each call.
   */
  public override fun createInstance(scope: Scope): MobileFormModule.FormFactoryProvider =
      MobileFormModule.FormFactoryProvider((getTargetScope(scope).getInstance(EnumIndexBinding::class.java))
      as app.form.resources.EnumIndexBinding)

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false
}
