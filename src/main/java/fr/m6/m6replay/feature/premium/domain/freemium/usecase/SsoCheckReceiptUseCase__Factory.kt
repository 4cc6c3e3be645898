/*
 * Builds SsoCheckReceiptUseCase for Toothpick by fetching a ReceiptServer and a
 * PremiumSubscriptionManager from the given scope, in the order the constructor takes them.
 */
package fr.m6.m6replay.feature.premium.domain.freemium.usecase

import app.premium.subscription2.PremiumSubscriptionManager
import fr.m6.m6replay.feature.premium.data.freemium.api.ReceiptServer
import toothpick.Factory
import toothpick.Scope

class SsoCheckReceiptUseCase__Factory : Factory<SsoCheckReceiptUseCase> {
  override fun createInstance(scope: Scope): SsoCheckReceiptUseCase {
    val targetScope = getTargetScope(scope)
    return SsoCheckReceiptUseCase(targetScope.getInstance(ReceiptServer::class.java),
        targetScope.getInstance(PremiumSubscriptionManager::class.java))
  }
  /**
   * Returning the incoming scope means both dependencies come from the scope the request was made
   * in, not from another scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  override fun hasReleasableAnnotation(): Boolean = false
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
