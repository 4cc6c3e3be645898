/*
 * Lets Toothpick create DeepLinkResources. createInstance fetches a Context from the scope and
 * passes it to the constructor. Every annotation query returns false, and the factory holds no
 * instance itself.
 */
package com.obnomex.component.deeplink.resources

import android.content.Context
import toothpick.Factory
import toothpick.Scope

internal class DeepLinkResources__Factory : Factory<DeepLinkResources> {

  override fun createInstance(scope: Scope): DeepLinkResources {
    val targetScope = getTargetScope(scope)
    // The cast assumes the scope binds a Context, and getTargetScope hands back the given scope,
    // so the lookup happens there.
    return DeepLinkResources(targetScope.getInstance(android.content.Context::class.java) as Context)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
