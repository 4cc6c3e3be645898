/*
 * Builds a DefaultPairingTokenSubmissionFormFactory for the toothpick injector. It resolves the
 * resource provider from the scope it is given, and getTargetScope returns that scope unchanged.
 * Every has*Annotation method returns false, so no scope, singleton or releasable annotation is
 * reported, and each createInstance call constructs a new object.
 */
package fr.m6.m6replay.feature.settings.accountdevicesmanagement

import toothpick.Factory
import toothpick.Scope

class DefaultPairingTokenSubmissionFormFactory__Factory : Factory<DefaultPairingTokenSubmissionFormFactory> {
  override fun createInstance(scope: Scope): DefaultPairingTokenSubmissionFormFactory {
    val targetScope = getTargetScope(scope)

    val param1 = targetScope.getInstance<PairingTokenSubmissionResourceProvider>(PairingTokenSubmissionResourceProvider::class.java)
    return DefaultPairingTokenSubmissionFormFactory(param1)
  }

  override fun getTargetScope(registry: Scope): Scope {
    return registry
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
