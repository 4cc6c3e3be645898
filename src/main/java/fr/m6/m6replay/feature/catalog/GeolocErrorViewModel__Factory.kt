/*
 * Creates a GeolocErrorViewModel for Toothpick, fetching the MonetizationProvider and then the
 * GeolocErrorResourceManager from the given scope, matching constructor order. getTargetScope
 * hands back the same scope, and because every annotation flag is false the view model is neither
 * scoped nor cached as a singleton, so each call produces a new one.
 */
package fr.m6.m6replay.feature.catalog

import toothpick.Factory
import toothpick.Scope

public class GeolocErrorViewModel__Factory : Factory<fr.m6.m6replay.feature.catalog.GeolocErrorViewModel> {
  public override fun createInstance(scope: Scope): fr.m6.m6replay.feature.catalog.GeolocErrorViewModel {
    val targetScope = getTargetScope(scope)
    val param0 = targetScope.getInstance(monetization.MonetizationProvider::class.java)
    val param1 = targetScope.getInstance(fr.m6.m6replay.feature.catalog.GeolocErrorResourceManager::class.java)
    return fr.m6.m6replay.feature.catalog.GeolocErrorViewModel(param0, param1)
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun hasReleasableAnnotation(): kotlin.Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): kotlin.Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): kotlin.Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): kotlin.Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): kotlin.Boolean {
    return false
  }
}
