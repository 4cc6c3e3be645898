/*
 * Toothpick factory that builds DefaultInitialRequestedOffersValueImpl through its no-argument
 * constructor, so each createInstance call yields a new instance and never reads the scope it is
 * given.
 */
package fr.m6.m6replay.feature.premium.domain.offer.usecase

import toothpick.Factory
import toothpick.Scope

class DefaultInitialRequestedOffersValueImpl__Factory : Factory<fr.m6.m6replay.feature.premium.domain.offer.usecase.DefaultInitialRequestedOffersValueImpl> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.premium.domain.offer.usecase.DefaultInitialRequestedOffersValueImpl {
    return fr.m6.m6replay.feature.premium.domain.offer.usecase.DefaultInitialRequestedOffersValueImpl()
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
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
