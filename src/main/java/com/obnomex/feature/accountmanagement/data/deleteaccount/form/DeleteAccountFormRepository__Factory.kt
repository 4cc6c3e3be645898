/*
 * Toothpick factory for DeleteAccountFormRepository that resolves the form factory, the
 * subscription-type use case and the tagging plan from the scope and passes them to the
 * constructor in that order.
 */
package com.obnomex.feature.accountmanagement.data.deleteaccount.form

import com.obnomex.component.account.domain.user.domain.usecases.GetUserAccountSubscriptionTypeUseCase
import com.obnomex.feature.accountmanagement.domain.analytics.AccountDeletionTaggingPlan
import toothpick.Factory
import toothpick.Scope

class DeleteAccountFormRepository__Factory : Factory<com.obnomex.feature.accountmanagement.data.deleteaccount.form.DeleteAccountFormRepository> {
  override fun createInstance(scope: Scope): com.obnomex.feature.accountmanagement.data.deleteaccount.form.DeleteAccountFormRepository {
    val targetScope = getTargetScope(scope)
    // DeleteAccountFormFactory is an interface, so the scope must hold a binding for it, such as
    // DefaultDeleteAccountFormFactory; without one the lookup cannot produce an instance.
    val param1 = targetScope.getInstance(com.obnomex.feature.accountmanagement.data.deleteaccount.form.DeleteAccountFormFactory::class.java) as DeleteAccountFormFactory
    val param2 = targetScope.getInstance(GetUserAccountSubscriptionTypeUseCase::class.java) as GetUserAccountSubscriptionTypeUseCase
    val param3 = targetScope.getInstance(com.obnomex.feature.accountmanagement.domain.analytics.AccountDeletionTaggingPlan::class.java) as AccountDeletionTaggingPlan
    return DeleteAccountFormRepository(param1, param2, param3)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * False for every annotation flag, so each request to the scope creates a new repository.
   */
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
