/*
 * Supplies a new ConvertFreemiumPackUseCase for each request, resolving its product converter from
 * the requesting scope. Every annotation flag is false, so the instance is neither cached nor
 * scoped.
 */
package fr.m6.m6replay.feature.premium.data.freemium.mapper

import toothpick.Factory
import toothpick.Scope

class ConvertFreemiumPackUseCase__Factory : Factory<ConvertFreemiumPackUseCase> {
  override fun createInstance(scope: Scope): ConvertFreemiumPackUseCase {
    val targetScope = getTargetScope(scope)
    // This is the only dependency the pack converter needs.
    val productsUseCase = targetScope.getInstance(ConvertFreemiumProductsUseCase::class.java)
    return ConvertFreemiumPackUseCase(productsUseCase)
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
