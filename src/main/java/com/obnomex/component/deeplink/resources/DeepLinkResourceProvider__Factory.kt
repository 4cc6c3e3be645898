/*
 * Builds DeepLinkResourceProvider for Toothpick by taking an Android Context from the requesting
 * scope and passing it to the constructor. Every flag method returns false, so the type is
 * unscoped and createInstance runs for each request.
 */
package com.obnomex.component.deeplink.resources

import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class DeepLinkResourceProvider__Factory : Factory<DeepLinkResourceProvider> {
  override fun createInstance(scope: Scope): DeepLinkResourceProvider {
    val targetScope = getTargetScope(scope)
    // The lookup runs in targetScope, which here is the caller's own scope.
    val param1 = targetScope.getInstance(android.content.Context::class.java) as android.content.Context
    return DeepLinkResourceProvider(param1)
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
