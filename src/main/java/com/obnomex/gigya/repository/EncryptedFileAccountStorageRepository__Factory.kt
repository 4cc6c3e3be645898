/*
 * Toothpick factory for EncryptedFileAccountStorageRepository that resolves Context and
 * AccountStorageTaggingPlan from the requesting scope. No singleton or scope annotation is
 * reported, so nothing here marks the repository or its lazily built storage as shared.
 */
package com.obnomex.gigya.repository

import analytics.AccountStorageTaggingPlan
import android.content.Context
import toothpick.Factory
import toothpick.Scope

class EncryptedFileAccountStorageRepository__Factory : Factory<EncryptedFileAccountStorageRepository> {
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun createInstance(scope: Scope): EncryptedFileAccountStorageRepository {
    val param1 = getTargetScope(scope).getInstance(Context::class.java) as Context
    val param2 = getTargetScope(scope).getInstance(AccountStorageTaggingPlan::class.java) as AccountStorageTaggingPlan
    // Arguments go in constructor order, Context first and then the tagging plan, both looked up
    // through getTargetScope.
    return EncryptedFileAccountStorageRepository(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
