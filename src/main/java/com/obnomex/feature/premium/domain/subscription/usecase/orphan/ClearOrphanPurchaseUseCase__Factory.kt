/*
 * Builds ClearOrphanPurchaseUseCase instances for the Toothpick injector by resolving its single
 * storage dependency from the scope it is given.
 */
package com.obnomex.feature.premium.domain.subscription.usecase.orphan

import app.core.shared.feature.premium.billing.storage.BillingOrphanPurchaseStorage as StoreBillingOrphanPurchaseStorage

import toothpick.Factory
import toothpick.Scope

class ClearOrphanPurchaseUseCase__Factory : Factory<ClearOrphanPurchaseUseCase> {
  override fun createInstance(scope: Scope): ClearOrphanPurchaseUseCase {
    val targetScope = getTargetScope(scope)
		// The lookup key is the aliased BillingOrphanPurchaseStorage class, so a binding must
		// exist under that exact type.
		val param1 = targetScope.getInstance(StoreBillingOrphanPurchaseStorage::class.java)
    return ClearOrphanPurchaseUseCase(param1
    )
  }

  /**
   * Resolves dependencies from the scope passed in, with no scope annotation to redirect them.
   */
  override fun getTargetScope(scope: Scope): Scope {
      return scope
  }

  /**
   * Each annotation flag is false, so this factory asks Toothpick for no singleton, releasable or
   * scoped caching of the instance.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
