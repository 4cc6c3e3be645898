/*
 * Lets Toothpick build IsEmailValidationEntryPointSupportedUseCase from one
 * EmailValidationEntryPointRepository, taken from the scope given to createInstance.
 * getTargetScope returns that scope unchanged, so the lookup starts there and falls back to parent
 * scopes; every annotation flag is false, so Toothpick treats the class as unscoped, non-singleton
 * and non-releasable.
 */
package com.obnomex.feature.authentication.domain.emailvalidation

import toothpick.Factory
import toothpick.Scope
import entrypoint.EmailValidationEntryPointRepository

@Suppress("ClassName", "RedundantVisibilityModifier")
public class IsEmailValidationEntryPointSupportedUseCase__Factory : Factory<IsEmailValidationEntryPointSupportedUseCase> {
  override fun createInstance(scope: Scope): IsEmailValidationEntryPointSupportedUseCase  {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(EmailValidationEntryPointRepository::class.java) as EmailValidationEntryPointRepository
    return IsEmailValidationEntryPointSupportedUseCase(param1)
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
