/*
 * Lets Toothpick build IsEmailValidatedUseCase: createInstance resolves a RefreshAccountRepository
 * and an EmailValidationTaggingPlan from the given scope and passes them in constructor order.
 * getTargetScope returns that scope unchanged, and every annotation flag is false, so the use case
 * is treated as unscoped and not a singleton.
 */
package com.obnomex.feature.authentication.domain.emailvalidation

import toothpick.Factory
import toothpick.Scope
import com.obnomex.component.account.domain.account.RefreshAccountRepository

@Suppress("ClassName", "RedundantVisibilityModifier")
public class IsEmailValidatedUseCase__Factory : Factory<IsEmailValidatedUseCase> {
  override fun createInstance(scope: Scope): IsEmailValidatedUseCase  {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(RefreshAccountRepository::class.java) as RefreshAccountRepository
    val param2 = targetScope.getInstance(EmailValidationTaggingPlan::class.java) as EmailValidationTaggingPlan
    // Order follows the constructor: the repository first, then the tagging plan.
    return IsEmailValidatedUseCase(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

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
