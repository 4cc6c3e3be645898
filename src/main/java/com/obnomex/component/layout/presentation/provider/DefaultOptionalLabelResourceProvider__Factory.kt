/*
 * Builds DefaultOptionalLabelResourceProvider for Toothpick from the Context bound in the
 * requesting scope. The flag overrides all return false, so the binding is unscoped and each
 * request yields a new provider.
 */
package com.obnomex.component.layout.presentation.provider

import android.content.Context

import toothpick.Factory
import toothpick.Scope

@Suppress("unchecked_cast")
class DefaultOptionalLabelResourceProvider__Factory : Factory<DefaultOptionalLabelResourceProvider> {
  override fun createInstance(scope: Scope): DefaultOptionalLabelResourceProvider {
    val targetScope = getTargetScope(scope)
    return DefaultOptionalLabelResourceProvider(
        targetScope.getInstance(Context::class.java) as Context    )
  }

  /**
   * Returning the given scope means the Context comes from the scope that received the request.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

}
