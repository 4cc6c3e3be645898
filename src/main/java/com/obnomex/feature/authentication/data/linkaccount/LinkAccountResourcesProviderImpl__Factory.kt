package com.obnomex.feature.authentication.data.linkaccount

import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory that creates a LinkAccountResourcesProviderImpl from the Context bound in the
 * given scope. getTargetScope passes that scope through, and every annotation flag returns false,
 * so each call returns a new instance.
 */
class LinkAccountResourcesProviderImpl__Factory : Factory<com.obnomex.feature.authentication.data.linkaccount.LinkAccountResourcesProviderImpl> {
  override fun createInstance(scope: Scope): com.obnomex.feature.authentication.data.linkaccount.LinkAccountResourcesProviderImpl {
    val targetScope = getTargetScope(scope)
    // The only dependency is the Android Context, fetched by its class.
    return com.obnomex.feature.authentication.data.linkaccount.LinkAccountResourcesProviderImpl(targetScope.getInstance(android.content.Context::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * The false results below tell Toothpick not to cache or release this instance.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
