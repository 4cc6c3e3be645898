/*
 * Toothpick factory for DefaultSubmitDeleteAccountFormUseCase: createInstance resolves the user
 * account repository, logout use case, resource provider and tagging plan from the target scope,
 * then calls the constructor with them. No caching happens here, and the flag methods report no
 * singleton, scope or releasable annotation.
 */
package com.obnomex.feature.accountmanagement.data.deleteaccount.form

import account.UserAccountRepository
import com.obnomex.feature.accountmanagement.data.deleteaccount.DeleteAccountResourceProvider
import com.obnomex.feature.accountmanagement.domain.analytics.AccountDeletionTaggingPlan
import authentication.LogoutUserUseCase
import toothpick.Factory
import toothpick.Scope

class DefaultSubmitDeleteAccountFormUseCase__Factory : Factory<com.obnomex.feature.accountmanagement.data.deleteaccount.form.DefaultSubmitDeleteAccountFormUseCase> {
  override fun createInstance(scope: Scope): com.obnomex.feature.accountmanagement.data.deleteaccount.form.DefaultSubmitDeleteAccountFormUseCase {
    val targetScope = getTargetScope(scope)
    // Each lookup is cast to its parameter type; since the four types differ, param1 to param4
    // must stay in the constructor's order or the call does not compile.
    val param1 = targetScope.getInstance(UserAccountRepository::class.java) as UserAccountRepository
    val param2 = targetScope.getInstance(authentication.LogoutUserUseCase::class.java) as LogoutUserUseCase
    val param3 = targetScope.getInstance(com.obnomex.feature.accountmanagement.data.deleteaccount.DeleteAccountResourceProvider::class.java) as DeleteAccountResourceProvider
    val param4 = targetScope.getInstance(com.obnomex.feature.accountmanagement.domain.analytics.AccountDeletionTaggingPlan::class.java) as AccountDeletionTaggingPlan
    return DefaultSubmitDeleteAccountFormUseCase(param1, param2, param3, param4)
  }

  /**
   * Returns the scope unchanged, so dependencies come from whichever scope asked for the instance.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
