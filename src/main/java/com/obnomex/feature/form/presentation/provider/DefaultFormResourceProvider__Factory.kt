/*
 * Toothpick factory that builds DefaultFormResourceProvider from the Context of the scope passed
 * in, which is also its target scope. With every annotation flag false, each createInstance call
 * constructs a new, unscoped instance.
 */
package com.obnomex.feature.form.presentation.provider

import android.content.Context
import toothpick.Factory
import toothpick.Scope

internal class DefaultFormResourceProvider__Factory : Factory<DefaultFormResourceProvider> {
  public override fun createInstance(scope: Scope): DefaultFormResourceProvider =
      DefaultFormResourceProvider((getTargetScope(scope).getInstance(Context::class.java)) as
      android.content.Context)

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false
}
