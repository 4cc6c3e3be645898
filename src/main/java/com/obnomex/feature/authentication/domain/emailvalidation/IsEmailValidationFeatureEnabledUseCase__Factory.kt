/*
 * Lets Toothpick build IsEmailValidationFeatureEnabledUseCase: createInstance looks up an
 * EmailValidationEntryPointRepository in the given scope, which getTargetScope passes through
 * unchanged, and hands it to the constructor. Every annotation flag returns false, so the class is
 * treated as unscoped and not a singleton.
 */
package com.obnomex.feature.authentication.domain.emailvalidation

import toothpick.Factory
import toothpick.Scope
import entrypoint.EmailValidationEntryPointRepository

@Suppress("ClassName", "RedundantVisibilityModifier")
public class IsEmailValidationFeatureEnabledUseCase__Factory : Factory<IsEmailValidationFeatureEnabledUseCase> {
  override fun createInstance(scope: Scope): IsEmailValidationFeatureEnabledUseCase  {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(EmailValidationEntryPointRepository::class.java) as EmailValidationEntryPointRepository
    return IsEmailValidationFeatureEnabledUseCase(param1)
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
