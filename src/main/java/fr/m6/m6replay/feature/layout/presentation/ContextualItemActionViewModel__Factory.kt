/*
 * Creates a ContextualItemActionViewModel for Toothpick by fetching its single dependency, the
 * LayoutTaggingPlan, from the scope passed in. The target scope is that same scope. Every
 * annotation query returns false, so the injector sees the class as having no scope, singleton or
 * releasable marking.
 */
package fr.m6.m6replay.feature.layout.presentation

import toothpick.Factory
import toothpick.Scope

class ContextualItemActionViewModel__Factory : Factory<fr.m6.m6replay.feature.layout.presentation.ContextualItemActionViewModel> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.layout.presentation.ContextualItemActionViewModel {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(fr.m6.m6replay.analytics.feature.LayoutTaggingPlan::class.java) as fr.m6.m6replay.analytics.feature.LayoutTaggingPlan
    return fr.m6.m6replay.feature.layout.presentation.ContextualItemActionViewModel(param1)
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
