/*
 * Toothpick factory that assembles a GigyaEncryptionIntegrityChecker from three bindings in the
 * requesting scope: the encrypted-file account storage repository, the stack-trace tagging plan,
 * and AccountLinkListener under the alias AccountEncryptionTaggingPlan. All annotation flags are
 * false, so no singleton or scope is declared.
 */
package com.obnomex.gigya.util

import account2.AccountLinkListener as AccountEncryptionTaggingPlan
import com.obnomex.gigya.repository.EncryptedFileAccountStorageRepository
import com.obnomex.utils.logging.StackTraceTaggingPlan
import toothpick.Factory
import toothpick.Scope

class GigyaEncryptionIntegrityChecker__Factory : Factory<GigyaEncryptionIntegrityChecker> {
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun createInstance(scope: Scope): GigyaEncryptionIntegrityChecker {
    // Each lookup goes through getTargetScope, which is the caller's own scope, and the results
    // are passed in the constructor's order.
    val param1 = getTargetScope(scope).getInstance(EncryptedFileAccountStorageRepository::class.java) as EncryptedFileAccountStorageRepository
    val param2 = getTargetScope(scope).getInstance(StackTraceTaggingPlan::class.java) as StackTraceTaggingPlan
    val param3 = getTargetScope(scope).getInstance(AccountEncryptionTaggingPlan::class.java) as AccountEncryptionTaggingPlan
    return GigyaEncryptionIntegrityChecker(param1, param2, param3)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
