/*
 * Creates AutomaticPairingViewModel for Toothpick: createInstance resolves the target scope once,
 * then fetches the use case, the supplier and consumer sides of the pending-params store, the user
 * manager and the resource provider, and passes them in constructor order. The target scope is the
 * scope passed in, and every annotation check answers false.
 */
package com.obnomex.feature.pairing.presentation.mobile.viewmodel

import pairing.PendingQrCodeScannedParamsStoreConsumer
import pairing.PendingQrCodeScannedParamsStoreSupplier
import com.obnomex.feature.pairing.domain.mobile.provider.AutomaticPairingResourceProvider
import com.obnomex.feature.pairing.domain.mobile.usecase.LinkBoxUseCase
import fr.m6.m6replay.user.UserManager2 as UserManager

import toothpick.Factory
import toothpick.Scope

class AutomaticPairingViewModel__Factory : Factory<AutomaticPairingViewModel> {
  override fun createInstance(scope: Scope): AutomaticPairingViewModel {
    // Resolved once and reused for all five lookups.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(com.obnomex.feature.pairing.domain.mobile.usecase.LinkBoxUseCase::class.java) as LinkBoxUseCase
    val param2 = targetScope.getInstance(pairing.PendingQrCodeScannedParamsStoreSupplier::class.java) as PendingQrCodeScannedParamsStoreSupplier
    val param3 = targetScope.getInstance(pairing.PendingQrCodeScannedParamsStoreConsumer::class.java) as PendingQrCodeScannedParamsStoreConsumer
    // UserManager is an import alias of UserManager2, so UserManager2 is the lookup key.
    val param4 = targetScope.getInstance(fr.m6.m6replay.user.UserManager2::class.java) as UserManager
    // Whatever is bound here must be a DefaultAutomaticPairingResourceProvider, because the view
    // model casts to that class when it builds its result.
    val param5 = targetScope.getInstance(com.obnomex.feature.pairing.domain.mobile.provider.AutomaticPairingResourceProvider::class.java) as AutomaticPairingResourceProvider
    return AutomaticPairingViewModel(param1, param2, param3, param4, param5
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
