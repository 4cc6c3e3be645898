/*
 * Lets Toothpick build a DefaultBlockPagedListFactoryProvider in the requesting scope, with every
 * flag method answering false so no instance is held here.
 */
package fr.m6.m6replay.common.inject

import fr.m6.m6replay.feature.layout.usecase.DefaultGetBlockItemsUseCase

import toothpick.Factory
import toothpick.Scope

class `DefaultTornadoModule$DefaultBlockPagedListFactoryProvider__Factory` : Factory<DefaultTornadoModule.DefaultBlockPagedListFactoryProvider> {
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

  override fun createInstance(scope: Scope): DefaultTornadoModule.DefaultBlockPagedListFactoryProvider {
    val targetScope = getTargetScope(scope)
    // The use case comes from the same scope, so it must be resolvable there, either by a binding
    // or by an injectable constructor.
    return DefaultTornadoModule.DefaultBlockPagedListFactoryProvider(targetScope.getInstance(DefaultGetBlockItemsUseCase::class.java))
  }

}
