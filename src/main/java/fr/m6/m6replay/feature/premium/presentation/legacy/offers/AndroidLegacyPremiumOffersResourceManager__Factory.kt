/*
 * Builds AndroidLegacyPremiumOffersResourceManager for the Toothpick injector by fetching a
 * Context from the requesting scope and passing it to the constructor.
 */
package fr.m6.m6replay.feature.premium.presentation.legacy.offers

import toothpick.Factory
import toothpick.Scope

/**
 * Factory for instantiating [AndroidLegacyPremiumOffersResourceManager] instances.
 */
public class AndroidLegacyPremiumOffersResourceManager__Factory : Factory<AndroidLegacyPremiumOffersResourceManager> {

  public override fun createInstance(scope: Scope): AndroidLegacyPremiumOffersResourceManager {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(android.content.Context::class.java)
    return AndroidLegacyPremiumOffersResourceManager(param1)
  }

  /**
   * Every annotation check returns false, so the instance is unscoped and Toothpick creates a new
   * one for each request instead of caching it.
   */
  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  /**
   * Dependencies resolve in the scope that asked for the instance.
   */
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
