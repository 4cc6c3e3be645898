/*
 * Creates DefaultPairingTokenSubmissionResourceProvider for Toothpick by taking a Context from the
 * scope and handing it to the constructor. All annotation checks answer false, so no scoping or
 * singleton handling applies.
 */
package com.obnomex.feature.pairing.presentation.mobile.provider

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class DefaultPairingTokenSubmissionResourceProvider__Factory : Factory<DefaultPairingTokenSubmissionResourceProvider> {
  override fun createInstance(scope: Scope): DefaultPairingTokenSubmissionResourceProvider {
    // The Context comes from whatever binding the passed scope holds, since getTargetScope returns
    // that scope unchanged.
    val param1 = getTargetScope(scope).getInstance(android.content.Context::class.java) as Context
    return DefaultPairingTokenSubmissionResourceProvider(param1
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
