/*
 * Creates a DefaultOptionalLabelResourceProvider for Toothpick by resolving an Android Context
 * from the scope passed in, so which Context is used depends on what that scope binds. The target
 * scope is the given one. Every annotation flag returns false, so no scope or singleton marking is
 * reported.
 */
package fr.m6.m6replay.feature.layout.presentation

import toothpick.Factory
import toothpick.Scope

class DefaultOptionalLabelResourceProvider__Factory : Factory<fr.m6.m6replay.feature.layout.presentation.DefaultOptionalLabelResourceProvider> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.layout.presentation.DefaultOptionalLabelResourceProvider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(android.content.Context::class.java) as android.content.Context
    return fr.m6.m6replay.feature.layout.presentation.DefaultOptionalLabelResourceProvider(param1)
  }
  override fun getTargetScope(scope: Scope): toothpick.Scope {
    return scope
  }
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
  override fun hasScopeAnnotation(): Boolean {
    return false
  }
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
