/*
 * Builds IsDeviceConsentDeeplinkUseCase for Toothpick from the requesting scope, with every
 * annotation flag false, so each call wraps the scope's DeepLinkMatcher in a new use case. Its
 * answers depend on the keys that matcher assigns, since the use case only compares the matched
 * key.
 */
package fr.m6.m6replay.viewmodel

import fr.m6.m6replay.helper.deeplink.DeepLinkMatcher
import toothpick.Factory
import toothpick.Scope

class IsDeviceConsentDeeplinkUseCase__Factory : Factory<IsDeviceConsentDeeplinkUseCase> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): IsDeviceConsentDeeplinkUseCase {
    val targetScope = getTargetScope(scope)
    val deepLinkMatcher = targetScope.getInstance(DeepLinkMatcher::class.java) 
    return IsDeviceConsentDeeplinkUseCase(deepLinkMatcher)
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

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
