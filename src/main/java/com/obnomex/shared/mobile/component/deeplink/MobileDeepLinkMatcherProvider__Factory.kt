/*
 * Toothpick factory for MobileDeepLinkMatcherProvider: it pulls the six constructor dependencies
 * from the given scope and builds the provider, reporting no scope, singleton or releasable
 * annotations.
 */
package com.obnomex.shared.mobile.component.deeplink

import fr.m6.m6replay.deeplink.model.DeepLinkConfig
import fr.m6.m6replay.deeplink.DeepLinkCreator
import com.obnomex.component.deeplink.matcher.DeepLinkParamSanitizer
import com.obnomex.component.deeplink.resources.DeepLinkResourceProvider
import com.obnomex.component.deeplink.service.ServiceCodeUrlFilterFactory
import com.obnomex.component.deeplink.service.ServiceCodeUrlTransformerFactory

import toothpick.Factory
import toothpick.Scope

class MobileDeepLinkMatcherProvider__Factory : Factory<MobileDeepLinkMatcherProvider> {

  /**
   * Each call resolves all dependencies from the target scope in constructor order and returns a
   * new provider; resolution fails if the scope cannot supply any of them.
   */
  override fun createInstance(scope: Scope): MobileDeepLinkMatcherProvider {
    val targetScope = getTargetScope(scope)
        return MobileDeepLinkMatcherProvider(
        targetScope.getInstance(DeepLinkConfig::class.java),
        targetScope.getInstance(DeepLinkCreator::class.java),
        targetScope.getInstance(DeepLinkResourceProvider::class.java),
        targetScope.getInstance(ServiceCodeUrlFilterFactory::class.java),
        targetScope.getInstance(ServiceCodeUrlTransformerFactory::class.java),
      targetScope.getInstance(DeepLinkParamSanitizer::class.java)
        )
  }

  /**
   * The scope passed in is used as is, so dependencies come from whatever scope asks for the
   * instance.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  /**
   * With every flag false, the provider is not bound to any scope as a singleton and is not
   * releasable.
   */
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
