/*
 * Toothpick factory that builds UpdatePasswordUseCase from the account repository and the account
 * tagging plan found in the scope passed to createInstance.
 */
package fr.m6.m6replay.feature.settings.updatepassword

import account2.AccountRepository
import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan

class UpdatePasswordUseCase__Factory : Factory<UpdatePasswordUseCase> {

  override fun createInstance(scope: Scope): UpdatePasswordUseCase {
    val target = getTargetScope(scope)
    val param1 = target.getInstance(AccountRepository::class.java) as AccountRepository
    val param2 = target.getInstance(AccountTaggingPlan::class.java) as AccountTaggingPlan
    return UpdatePasswordUseCase(param1, param2)
  }

  /**
   * Returns the scope it receives, so both dependencies are resolved in the scope the caller
   * passed in.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Like the other flags below, this is false: nothing marks the use case as releasable, scoped or
   * singleton.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
