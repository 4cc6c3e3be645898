/*
 * Builds DefaultPairingTokenSubmissionFormFactory for the Toothpick injector: createInstance asks
 * the scope returned by getTargetScope for the resource provider and passes it to the constructor.
 * Every annotation query answers false, so no scope, singleton or releasable handling applies to
 * the built object.
 */
package com.obnomex.feature.pairing.presentation.mobile.form

import fr.m6.m6replay.feature.settings.accountdevicesmanagement.PairingTokenSubmissionResourceProvider

import toothpick.Factory
import toothpick.Scope

class DefaultPairingTokenSubmissionFormFactory__Factory : Factory<DefaultPairingTokenSubmissionFormFactory> {
  override fun createInstance(scope: Scope): DefaultPairingTokenSubmissionFormFactory {
    // A binding of another type fails this cast with ClassCastException.
    val param1 = getTargetScope(scope).getInstance(fr.m6.m6replay.feature.settings.accountdevicesmanagement.PairingTokenSubmissionResourceProvider::class.java) as PairingTokenSubmissionResourceProvider
    return DefaultPairingTokenSubmissionFormFactory(param1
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
