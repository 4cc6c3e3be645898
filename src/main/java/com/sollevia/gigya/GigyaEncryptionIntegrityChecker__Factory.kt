/*
 * Toothpick factory that creates a new GigyaEncryptionIntegrityChecker on every request, with no
 * scope, singleton or releasable flag. Its three collaborators are resolved in constructor order
 * from the requesting scope: the encrypted account storage repository, the error reporter and the
 * account link listener.
 */
package com.sollevia.gigya

import account2.AccountLinkListener
import account2.ErrorReporter
import com.sollevia.gigya.storage.EncryptedFileAccountStorageRepository
import toothpick.Factory
import toothpick.Scope

class GigyaEncryptionIntegrityChecker__Factory: Factory<com.sollevia.gigya.GigyaEncryptionIntegrityChecker> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  override fun hasScopeAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesSingletonAnnotation(): Boolean {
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
  override fun createInstance(scope: Scope): com.sollevia.gigya.GigyaEncryptionIntegrityChecker {
    // getTargetScope returns the scope unchanged, so the bindings visible from the caller's scope
    // decide which implementations are injected.
    val targetScope = this.getTargetScope(scope)
    val param1 = targetScope.getInstance(EncryptedFileAccountStorageRepository::class.java)
    val param2 = targetScope.getInstance(ErrorReporter::class.java)
    val param3 = targetScope.getInstance(AccountLinkListener::class.java)
    return com.sollevia.gigya.GigyaEncryptionIntegrityChecker(param1, param2, param3)
  }
}
