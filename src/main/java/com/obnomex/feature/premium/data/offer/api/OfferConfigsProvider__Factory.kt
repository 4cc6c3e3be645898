/*
 * Builds OfferConfigsProvider for toothpick from the scope it receives, which getTargetScope
 * returns unchanged. Every annotation flag returns false.
 */
package com.obnomex.feature.premium.data.offer.api

import android.content.Context
import com.obnomex.component.bundle.provider.BundleResourceProvider
import com.obnomex.component.bundle.repository.BundleRepository
import toothpick.Factory
import toothpick.Scope

/** Factory for [OfferConfigsProvider]. */
class OfferConfigsProvider__Factory : Factory<OfferConfigsProvider> {
  override fun createInstance(scope: Scope): OfferConfigsProvider {
    val targetScope = getTargetScope(scope)
    // The three lookups follow the constructor's parameter order: Context, BundleResourceProvider,
    // BundleRepository. Each cast assumes the scope binds that exact type.
    return OfferConfigsProvider(
        targetScope.getInstance(Context::class.java) as Context,
        targetScope.getInstance(BundleResourceProvider::class.java) as BundleResourceProvider,
        targetScope.getInstance(BundleRepository::class.java) as BundleRepository,
        )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
