/*
 * Toothpick factory that builds DefaultMiroTraOfferResourceProvider, pulling its Context from the
 * scope it is given.
 */
package fr.m6.m6replay.feature.premium.presentation.mirotra

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class DefaultMiroTraOfferResourceProvider__Factory : Factory<DefaultMiroTraOfferResourceProvider> {

  override fun createInstance(scope: Scope): DefaultMiroTraOfferResourceProvider {
    // Context is looked up by class in the target scope, which is the caller's scope itself, and
    // cast to Context.
    val param1 = getTargetScope(scope).getInstance(android.content.Context::class.java) as Context
    return DefaultMiroTraOfferResourceProvider(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  /**
   * All annotation flags are false, so Toothpick gets no request to keep a single instance.
   */
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
