/*
 * Creates a DeepLinkToNavigationRequestUseCase for Toothpick by fetching its navigation context
 * supplier and pending pairing code store from the given scope, in constructor order.
 */
package fr.m6.m6replay.feature.home.usecase

import navigation.NavigationContextSupplier
import pairing.PendingPairingCodeStoreConsumer
import toothpick.Factory
import toothpick.Scope

public class DeepLinkToNavigationRequestUseCase__Factory :
    Factory<DeepLinkToNavigationRequestUseCase> {
  override fun createInstance(scope: Scope): DeepLinkToNavigationRequestUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(NavigationContextSupplier::class.java)
    val param2 = targetScope.getInstance(PendingPairingCodeStoreConsumer::class.java)
    return DeepLinkToNavigationRequestUseCase(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * With every flag false, the use case is bound to no scope and is not kept as a singleton.
   */
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
