/*
 * Toothpick factory for DefaultItemsPagerFactory. It fetches a GetBlockUseCase from the scope it
 * receives and hands it to the constructor. With getTargetScope returning that scope as is and
 * every annotation flag false, Toothpick creates an unscoped, non-singleton instance.
 */
package com.obnomex.component.layout.paging3

import com.obnomex.component.layout.domain.usecase.GetBlockUseCase

import toothpick.Factory
import toothpick.Scope

internal class DefaultItemsPagerFactory__Factory : Factory<DefaultItemsPagerFactory> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): DefaultItemsPagerFactory {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(GetBlockUseCase::class.java)
    return DefaultItemsPagerFactory(param1)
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
