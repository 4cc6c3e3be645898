/*
 * Toothpick factory that builds UpdatePasswordUseCase from the requesting scope. Every annotation
 * flag returns false and the target scope is the caller's own. Each createInstance call fetches
 * the password repository and tagging plan from that scope and passes them to the constructor.
 */
package com.obnomex.feature.accountmanagement.domain.changepassword

import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import accountpassword.UpdatePasswordRepository

internal class UpdatePasswordUseCase__Factory : Factory<UpdatePasswordUseCase> {
  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  /**
   * Returning the incoming scope means the repository and tagging plan come from the same scope
   * that requested the use case.
   */
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun createInstance(scope: Scope): UpdatePasswordUseCase {
    val targetScope = getTargetScope(scope)
     return UpdatePasswordUseCase(repository = targetScope.getInstance(UpdatePasswordRepository::class.java) as UpdatePasswordRepository, taggingPlan =
        targetScope.getInstance(AccountTaggingPlan::class.java) as AccountTaggingPlan)
  }
}
