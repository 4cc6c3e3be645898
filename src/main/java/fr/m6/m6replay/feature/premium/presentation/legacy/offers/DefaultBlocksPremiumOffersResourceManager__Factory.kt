/*
 * Creates DefaultBlocksPremiumOffersResourceManager for Toothpick by looking up an Android Context
 * in the scope it receives and passing it to the constructor. getTargetScope returns that scope
 * unchanged. Every annotation flag returns false, so the factory requests no scoping, singleton or
 * releasable handling, and each createInstance call constructs a new manager object.
 */
package fr.m6.m6replay.feature.premium.presentation.legacy.offers

import toothpick.Factory
import toothpick.Scope

class DefaultBlocksPremiumOffersResourceManager__Factory : Factory<DefaultBlocksPremiumOffersResourceManager> {

  override fun createInstance(scope: Scope): DefaultBlocksPremiumOffersResourceManager {
    val targetScope = getTargetScope(scope)
    val param1: android.content.Context = targetScope.getInstance(android.content.Context::class.java)
    return DefaultBlocksPremiumOffersResourceManager(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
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
}
