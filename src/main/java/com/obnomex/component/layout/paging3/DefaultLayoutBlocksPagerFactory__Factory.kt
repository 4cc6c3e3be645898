/*
 * Toothpick factory for DefaultLayoutBlocksPagerFactory. It resolves GetLayoutUseCase from the
 * scope passed in and constructs the factory with it. All five annotation flags return false and
 * the target scope is the given one, so each request yields an unscoped, unshared instance.
 */
package com.obnomex.component.layout.paging3

import com.obnomex.component.layout.domain.usecase.GetLayoutUseCase

import toothpick.Factory
import toothpick.Scope

internal class DefaultLayoutBlocksPagerFactory__Factory : Factory<DefaultLayoutBlocksPagerFactory> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): DefaultLayoutBlocksPagerFactory {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(GetLayoutUseCase::class.java)
    return DefaultLayoutBlocksPagerFactory(param1)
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

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
