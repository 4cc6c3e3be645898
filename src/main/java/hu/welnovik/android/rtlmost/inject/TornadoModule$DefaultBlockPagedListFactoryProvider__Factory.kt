/*
 * Supplies TornadoModule.DefaultBlockPagedListFactoryProvider to Toothpick by resolving
 * DefaultGetBlockItemsUseCase from the requesting scope and handing it to the constructor. No
 * scope, singleton or releasable flag is set, and createInstance builds a new provider on each
 * call.
 */
package hu.welnovik.android.rtlmost.inject

import fr.m6.m6replay.feature.layout.usecase.DefaultGetBlockItemsUseCase
import toothpick.Factory
import toothpick.Scope

class `TornadoModule$DefaultBlockPagedListFactoryProvider__Factory` : Factory<TornadoModule.DefaultBlockPagedListFactoryProvider> {

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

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

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): TornadoModule.DefaultBlockPagedListFactoryProvider {
    // Resolution happens in the caller's scope, since getTargetScope returns it unchanged.
    val targetScope = this.getTargetScope(scope)
    return TornadoModule.DefaultBlockPagedListFactoryProvider(
        targetScope.getInstance(DefaultGetBlockItemsUseCase::class.java) as DefaultGetBlockItemsUseCase)
  }

}
