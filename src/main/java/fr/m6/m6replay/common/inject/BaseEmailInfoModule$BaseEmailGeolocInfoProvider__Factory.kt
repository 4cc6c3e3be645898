/*
 * Toothpick factory that resolves a GetLocalGeolocationUseCase from the given scope and wraps it
 * in a new BaseEmailInfoModule$BaseEmailGeolocInfoProvider; the scope is used as it is and every
 * annotation flag is false.
 */
package fr.m6.m6replay.common.inject

import fr.m6.m6replay.feature.geolocation.usecase.GetLocalGeolocationUseCase
import toothpick.Factory
import toothpick.Scope

class `BaseEmailInfoModule$BaseEmailGeolocInfoProvider__Factory` : Factory<`BaseEmailInfoModule$BaseEmailGeolocInfoProvider`> {
  override fun createInstance(scope: Scope): `BaseEmailInfoModule$BaseEmailGeolocInfoProvider` {
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    // The use case is resolved once, when the provider is created, while the geolocation itself is
    // read later on each get call.
    val param1 = parentScope.getInstance(GetLocalGeolocationUseCase::class.java)
    return `BaseEmailInfoModule$BaseEmailGeolocInfoProvider`(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
