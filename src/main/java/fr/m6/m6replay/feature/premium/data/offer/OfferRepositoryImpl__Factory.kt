/*
 * Toothpick factory that creates OfferRepositoryImpl by pulling each of its five constructor
 * dependencies from the scope and passing them in declaration order.
 */
package fr.m6.m6replay.feature.premium.data.offer

import toothpick.Factory
import toothpick.Scope

public class OfferRepositoryImpl__Factory : Factory<fr.m6.m6replay.feature.premium.data.offer.OfferRepositoryImpl> {
  /**
   * Returns the scope it is given, so the dependencies resolve in the caller's scope.
   */
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun createInstance(scope: Scope): fr.m6.m6replay.feature.premium.data.offer.OfferRepositoryImpl {
    val targetScope = getTargetScope(scope)
    val context = targetScope.getInstance(android.content.Context::class.java)
    val config = targetScope.getInstance(config.Config::class.java)
    val googleApiAvailabilityManager = targetScope.getInstance(app.policy.PlayServicesChecker::class.java)
    val offerServer = targetScope.getInstance(app.offers.OfferRepository::class.java)
    val offerPageContentsProvider = targetScope.getInstance(fr.m6.m6replay.feature.premium.data.offer.api.OfferPageContentsProvider::class.java)
    return fr.m6.m6replay.feature.premium.data.offer.OfferRepositoryImpl(context, config, googleApiAvailabilityManager, offerServer, offerPageContentsProvider)
  }

  /**
   * All annotation checks report false, so Toothpick treats the class as unscoped and creates a
   * new instance on each request.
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
