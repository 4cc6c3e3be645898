/*
 * Creates the encrypted account storage for the injection framework. Lookups run in the scope
 * passed in, and all annotation checks report false, so each request builds a new instance. The
 * context and tagging plan are fetched in constructor order.
 */
package com.obnomex.plugin.gigya.repository

import android.content.Context
import analytics.AccountStorageTaggingPlan
import toothpick.Factory
import toothpick.Scope

class EncryptedFileAccountStorageRepository__Factory : Factory<EncryptedFileAccountStorageRepository> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  /**
   * Context comes first and the tagging plan second, matching the constructor.
   */
  override fun createInstance(scope: Scope): EncryptedFileAccountStorageRepository {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Context::class.java)
    val param2 = targetScope.getInstance(AccountStorageTaggingPlan::class.java)
    return EncryptedFileAccountStorageRepository(param1, param2)
  }
}
