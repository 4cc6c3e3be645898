/*
 * Builds GigyaEncryptionIntegrityChecker for Toothpick by resolving its three dependencies from
 * the requesting scope and passing them to the constructor. The dependencies are the
 * encrypted-file storage repository, the stack-trace tagging plan and the AccountLinkListener
 * aliased as AccountEncryptionTaggingPlan. Each annotation query answers false, so the factory
 * declares no scope, singleton or releasable behaviour.
 */
package com.obnomex.plugin.gigya.util

import com.obnomex.plugin.gigya.repository.EncryptedFileAccountStorageRepository

import account2.AccountLinkListener as AccountEncryptionTaggingPlan

import toothpick.Factory
import toothpick.Scope

import com.obnomex.utils.logging.StackTraceTaggingPlan

class GigyaEncryptionIntegrityChecker__Factory : Factory<com.obnomex.plugin.gigya.util.GigyaEncryptionIntegrityChecker> {
  override fun createInstance(scope: Scope): com.obnomex.plugin.gigya.util.GigyaEncryptionIntegrityChecker {
    val targetScope = getTargetScope(scope)
    // Arguments are passed by position, so the order of these lookups must match the constructor's
    // parameter order.
    val param1 = targetScope.getInstance(EncryptedFileAccountStorageRepository::class.java) as EncryptedFileAccountStorageRepository
    val param2 = targetScope.getInstance(StackTraceTaggingPlan::class.java) as StackTraceTaggingPlan
    val param3 = targetScope.getInstance(AccountEncryptionTaggingPlan::class.java) as AccountEncryptionTaggingPlan
    return com.obnomex.plugin.gigya.util.GigyaEncryptionIntegrityChecker(param1, param2, param3)
  }
  /**
   * Returning the scope unchanged makes lookups start from whichever scope requested the checker.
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
