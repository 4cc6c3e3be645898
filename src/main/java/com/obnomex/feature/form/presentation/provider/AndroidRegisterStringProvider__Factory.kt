/*
 * Toothpick factory that creates a new AndroidRegisterStringProvider from the Context found in the
 * scope it is given. All annotation flags are false, so no scoping, singleton or release handling
 * comes from the class itself.
 */
package com.obnomex.feature.form.presentation.provider

import android.content.Context
import toothpick.Factory
import toothpick.Scope

internal class AndroidRegisterStringProvider__Factory : Factory<AndroidRegisterStringProvider> {
  public override fun createInstance(scope: Scope): AndroidRegisterStringProvider =
      AndroidRegisterStringProvider((getTargetScope(scope).getInstance(Context::class.java))
      as android.content.Context)

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false
}
