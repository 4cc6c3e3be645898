/*
 * Toothpick factory for OfferWithStoreInfoRepositoryImpl: it resolves the config availability, the
 * wrapped OfferSource and the billing gateway from the scope and builds the decorator from them.
 */
package fr.m6.m6replay.feature.premium.data.offer

import toothpick.Factory
import toothpick.Scope

public class OfferWithStoreInfoRepositoryImpl__Factory : Factory<fr.m6.m6replay.feature.premium.data.offer.OfferWithStoreInfoRepositoryImpl> {
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun createInstance(scope: Scope): fr.m6.m6replay.feature.premium.data.offer.OfferWithStoreInfoRepositoryImpl {
    val targetScope = getTargetScope(scope)
    val onBoardingConfig = targetScope.getInstance(app.config.sources.ConfigAvailability::class.java)
    // Whichever OfferSource binding the scope holds is the one that gets decorated.
    val offerRepository = targetScope.getInstance(app.premium.OfferSource::class.java)
    val raldaViaRepository = targetScope.getInstance(raldavia.RaldaViaGateway::class.java)
    return fr.m6.m6replay.feature.premium.data.offer.OfferWithStoreInfoRepositoryImpl(onBoardingConfig, offerRepository, raldaViaRepository)
  }

  /**
   * With every annotation flag false, no instance is cached and each request builds a new
   * decorator.
   */
  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
