/*
 * Builds a GeolocErrorResourceManager for Toothpick by resolving its Context from the scope it is
 * handed, since getTargetScope returns that same scope unchanged. Every annotation flag reports
 * false, so Toothpick treats the class as unscoped and keeps no singleton or releasable copy; each
 * request made through this factory creates a fresh instance.
 */
package fr.m6.m6replay.feature.catalog

import toothpick.Factory
import toothpick.Scope

public class GeolocErrorResourceManager__Factory : Factory<fr.m6.m6replay.feature.catalog.GeolocErrorResourceManager> {
  public override fun createInstance(scope: Scope): fr.m6.m6replay.feature.catalog.GeolocErrorResourceManager {
    val targetScope = getTargetScope(scope)
    val param0 = targetScope.getInstance(android.content.Context::class.java)
    return fr.m6.m6replay.feature.catalog.GeolocErrorResourceManager(param0)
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
