/*
 * Toothpick factory that builds DeepLinkCreatorImpl from the scope it is given, resolving
 * DeepLinkResources and DeepLinkConfig there. Every annotation check returns false, so the class
 * is handled as unscoped and not cached by this factory.
 */
package com.obnomex.component.deeplink.creator

import fr.m6.m6replay.deeplink.model.DeepLinkConfig

import com.obnomex.component.deeplink.resources.DeepLinkResources

import toothpick.Factory
import toothpick.Scope

class DeepLinkCreatorImpl__Factory : Factory<DeepLinkCreatorImpl> {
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

override fun hasReleasableAnnotation(): Boolean {
    return false
  }

override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

/**
 * Dependencies are fetched in the same order as the constructor parameters, and each call to
 * createInstance makes a new object.
 */
override fun createInstance(scope: Scope): DeepLinkCreatorImpl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(DeepLinkResources::class.java)
    val param2 = targetScope.getInstance(DeepLinkConfig::class.java)
    return DeepLinkCreatorImpl(param1, param2
    )
  }
}
