/*
 * Supplies TornadoModule.SearchBlockPagedListFactoryProvider to Toothpick by resolving
 * SearchGetBlockItemsUseCase from the requesting scope and passing it to the constructor. No
 * annotation flag is set, so caching depends only on the module's binding.
 */
package hu.welnovik.android.rtlmost.inject

import com.obnomex.feature.search.domain.SearchGetBlockItemsUseCase
import toothpick.Factory
import toothpick.Scope

class `TornadoModule$SearchBlockPagedListFactoryProvider__Factory` : Factory<TornadoModule.SearchBlockPagedListFactoryProvider> {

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

  override fun createInstance(scope: Scope): TornadoModule.SearchBlockPagedListFactoryProvider {
    val targetScope = this.getTargetScope(scope)
    // This provider wraps the search use case in the same DefaultBlockPagedListFactory class that
    // the default provider uses.
    return TornadoModule.SearchBlockPagedListFactoryProvider(
        targetScope.getInstance(SearchGetBlockItemsUseCase::class.java) as SearchGetBlockItemsUseCase)
  }

}
