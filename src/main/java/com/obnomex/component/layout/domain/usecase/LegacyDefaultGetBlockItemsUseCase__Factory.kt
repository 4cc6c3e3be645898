/*
 * Toothpick factory for LegacyDefaultGetBlockItemsUseCase. It resolves both constructor
 * dependencies from the scope it is handed. Every annotation flag is false, so Toothpick treats
 * the binding as unscoped and builds a new, unshared instance per request.
 */
package com.obnomex.component.layout.domain.usecase

import com.obnomex.utils.coroutines.DispatcherProvider

import toothpick.Factory
import toothpick.Scope

internal class LegacyDefaultGetBlockItemsUseCase__Factory : Factory<LegacyDefaultGetBlockItemsUseCase> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): LegacyDefaultGetBlockItemsUseCase {
    val targetScope = getTargetScope(scope)
    // Dependencies are looked up in the same order the constructor declares them: GetBlockUseCase
    // first, then DispatcherProvider.
    val param1 = targetScope.getInstance(GetBlockUseCase::class.java)
    val param2 = targetScope.getInstance(DispatcherProvider::class.java)
    return LegacyDefaultGetBlockItemsUseCase(param1, param2)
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
