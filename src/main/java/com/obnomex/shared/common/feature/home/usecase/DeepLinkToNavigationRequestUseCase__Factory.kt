/*
 * Creates DeepLinkToNavigationRequestUseCase for Toothpick from the navigation context supplier
 * and the pending QR code params store found in the requesting scope.
 */
package com.obnomex.shared.common.feature.home.usecase

import navigation.NavigationContextSupplier
import toothpick.Factory
import toothpick.Scope
import pairing.PendingQrCodeScannedParamsStoreConsumer

@Suppress("ClassName", "RedundantVisibilityModifier")
public class DeepLinkToNavigationRequestUseCase__Factory : Factory<DeepLinkToNavigationRequestUseCase> {
  /**
   * All flags are false, so the use case is neither scoped nor cached, and the store it writes to
   * depends on how that consumer type is bound.
   */
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * A new instance is built per request. The store is looked up by its consumer type.
   */
  override fun createInstance(scope: Scope): DeepLinkToNavigationRequestUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(NavigationContextSupplier::class.java)
    val param2 = targetScope.getInstance(PendingQrCodeScannedParamsStoreConsumer::class.java)
    return DeepLinkToNavigationRequestUseCase(param1, param2)
  }
}
