/*
 * Toothpick factory that creates a DefaultAccountResourceProvider from the Context found in the
 * given scope. It keeps that scope as the target and reports no scope, singleton or releasable
 * annotation, so Toothpick builds a new provider for each request rather than caching one.
 */
package com.obnomex.feature.form.data

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class DefaultAccountResourceProvider__Factory : Factory<DefaultAccountResourceProvider> {
  override fun createInstance(scope: Scope): DefaultAccountResourceProvider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Context::class.java) as Context
    return DefaultAccountResourceProvider(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
