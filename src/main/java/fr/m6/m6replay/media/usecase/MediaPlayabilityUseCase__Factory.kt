/*
 * Lets Toothpick build MediaPlayabilityUseCase, asking the passed scope for the subscription
 * manager imported here under the SubscriptionWithStoreInfoRepository alias.
 */
package fr.m6.m6replay.media.usecase

import app.premium.subscription2.PremiumSubscriptionManager as SubscriptionWithStoreInfoRepository
import toothpick.Factory
import toothpick.Scope

class MediaPlayabilityUseCase__Factory : Factory<MediaPlayabilityUseCase> {

  override fun createInstance(scope: Scope): MediaPlayabilityUseCase {
    val target = getTargetScope(scope)
    // The alias names the same class, so the lookup key is the subscription manager class itself.
    return MediaPlayabilityUseCase(target.getInstance(SubscriptionWithStoreInfoRepository::class.java)  )
  }

  
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  
  /**
   * No flag is set, so a new use case is created for each request.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
