/*
 * Toothpick factory that creates DefaultDeleteAccountFormFactory by looking up its two constructor
 * dependencies in the given scope and passing them in declaration order.
 */
package com.obnomex.feature.accountmanagement.data.deleteaccount.form

import com.obnomex.feature.accountmanagement.data.deleteaccount.DeleteAccountResourceProvider
import com.obnomex.feature.accountmanagement.domain.analytics.AccountDeletionTaggingPlan
import toothpick.Factory
import toothpick.Scope

class DefaultDeleteAccountFormFactory__Factory : Factory<DefaultDeleteAccountFormFactory> {
  override fun createInstance(scope: Scope): DefaultDeleteAccountFormFactory {
    val targetScope = getTargetScope(scope)
    // Lookups go through the scope returned by getTargetScope, which is the caller's own scope, so
    // the bindings visible there decide which implementations are injected.
    val param1 = targetScope.getInstance(com.obnomex.feature.accountmanagement.data.deleteaccount.DeleteAccountResourceProvider::class.java) as DeleteAccountResourceProvider
    val param2 = targetScope.getInstance(com.obnomex.feature.accountmanagement.domain.analytics.AccountDeletionTaggingPlan::class.java) as AccountDeletionTaggingPlan
    return DefaultDeleteAccountFormFactory(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five flags return false, so Toothpick treats the class as unscoped and non-releasable and
   * builds a new instance for each request.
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
