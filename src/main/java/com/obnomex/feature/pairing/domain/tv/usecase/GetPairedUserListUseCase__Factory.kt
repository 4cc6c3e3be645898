/*
 * Toothpick factory that builds GetPairedUserListUseCase from four scope lookups, including
 * GetBoxUseCase, which the scope resolves in turn.
 */
package com.obnomex.feature.pairing.domain.tv.usecase

import repository.PairingRepository
import store.PairedUserListStoreConsumer
import store.PairedUserListStoreSupplier
import toothpick.Factory
import toothpick.Scope

class GetPairedUserListUseCase__Factory : Factory<GetPairedUserListUseCase> {
  override fun createInstance(scope: Scope): GetPairedUserListUseCase {
    val targetScope = getTargetScope(scope)

    // Arguments are passed in constructor parameter order: store supplier, store consumer, box use
    // case, repository.
    return GetPairedUserListUseCase(
      targetScope.getInstance(PairedUserListStoreSupplier::class.java),
      targetScope.getInstance(PairedUserListStoreConsumer::class.java),
      targetScope.getInstance(GetBoxUseCase::class.java),
      targetScope.getInstance(PairingRepository::class.java)
    )
  }

  /**
   * The caller's scope is used as is, and every annotation check returns false, so the use case is
   * rebuilt for each injection.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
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
