/*
 * Creates DefaultAutomaticPairingResourceProvider for Toothpick by fetching a Context from the
 * given scope and passing it to the constructor. The scope is used as it is, and all five
 * annotation checks return false, so the instance is marked neither scoped, singleton nor
 * releasable.
 */
package com.obnomex.feature.pairing.presentation.mobile.provider

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class DefaultAutomaticPairingResourceProvider__Factory : Factory<DefaultAutomaticPairingResourceProvider> {
  override fun createInstance(scope: Scope): DefaultAutomaticPairingResourceProvider {
    val param1 = getTargetScope(scope).getInstance(android.content.Context::class.java) as Context
    return DefaultAutomaticPairingResourceProvider(param1
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
