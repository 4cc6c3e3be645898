/*
 * Builds an UpdatePasswordUseCase for Toothpick by fetching its two dependencies from the scope it
 * is given. Every annotation flag returns false, so this factory marks nothing as scoped,
 * singleton or releasable.
 */
package com.obnomex.feature.accountmanagement.data.changepassword

import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import account2.AccountRepository as GigyaManager
import toothpick.Factory
import toothpick.Scope

class UpdatePasswordUseCase__Factory : Factory<UpdatePasswordUseCase> {
  override fun createInstance(scope: Scope): UpdatePasswordUseCase {
    val targetScope = getTargetScope(scope)
    // GigyaManager is an import alias for AccountRepository, so this looks up the repository by
    // its real class.
    val param1 = targetScope.getInstance(GigyaManager::class.java) as GigyaManager
    val param2 = targetScope.getInstance(AccountTaggingPlan::class.java) as AccountTaggingPlan
    return UpdatePasswordUseCase(param1, param2)
  }

  /**
   * Dependencies resolve in the scope passed in.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
