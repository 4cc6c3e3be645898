/*
 * Supplies a new ConvertFreemiumProductsUseCase for each request. Every flag is false, so nothing
 * is cached or scoped.
 */
package fr.m6.m6replay.feature.premium.data.freemium.mapper

import toothpick.Factory
import toothpick.Scope

class ConvertFreemiumProductsUseCase__Factory : Factory<ConvertFreemiumProductsUseCase> {
  override fun createInstance(scope: Scope): ConvertFreemiumProductsUseCase {
    // The constructor takes no arguments, so nothing is resolved from the scope.
    return ConvertFreemiumProductsUseCase()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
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

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
