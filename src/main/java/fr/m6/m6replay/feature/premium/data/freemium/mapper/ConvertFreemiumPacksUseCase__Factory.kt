/*
 * Supplies a new ConvertFreemiumPacksUseCase for each request, resolving the single-pack converter
 * from the requesting scope. Every annotation flag is false, so Toothpick neither caches the
 * instance nor binds it to a scope.
 */
package fr.m6.m6replay.feature.premium.data.freemium.mapper

import toothpick.Factory
import toothpick.Scope

class ConvertFreemiumPacksUseCase__Factory : Factory<ConvertFreemiumPacksUseCase> {
  override fun createInstance(scope: Scope): ConvertFreemiumPacksUseCase {
    val targetScope = getTargetScope(scope)
    // The single-pack converter it resolves in turn resolves the product converter from the same
    // scope.
    val packUseCase = targetScope.getInstance(ConvertFreemiumPackUseCase::class.java)
    return ConvertFreemiumPacksUseCase(packUseCase)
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
