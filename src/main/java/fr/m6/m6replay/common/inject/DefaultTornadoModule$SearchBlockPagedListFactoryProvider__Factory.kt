/*
 * Lets Toothpick build a SearchBlockPagedListFactoryProvider in the requesting scope, with every
 * flag method answering false so no instance is held here.
 */
package fr.m6.m6replay.common.inject

import fr.m6.m6replay.feature.search.usecase.layout.SearchGetBlockItemsUseCase

import toothpick.Factory
import toothpick.Scope

class `DefaultTornadoModule$SearchBlockPagedListFactoryProvider__Factory` : Factory<DefaultTornadoModule.SearchBlockPagedListFactoryProvider> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): DefaultTornadoModule.SearchBlockPagedListFactoryProvider {
    val targetScope = getTargetScope(scope)
    // The search use case is resolved from the same scope. The provider wraps it in a
    // DefaultBlockPagedListFactory, the same type the default provider builds.
    return DefaultTornadoModule.SearchBlockPagedListFactoryProvider(targetScope.getInstance(SearchGetBlockItemsUseCase::class.java))
  }

}
