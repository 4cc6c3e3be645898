/*
 * Lets Toothpick build ShouldAskForEmailValidationUseCase from IsEmailValidatedUseCase and
 * IsEmailValidationEntryPointSupportedUseCase, both looked up in the scope given to
 * createInstance. That scope is used unchanged, and every annotation flag is false, so the class
 * is treated as unscoped, non-singleton and non-releasable.
 */
package com.obnomex.feature.authentication.domain.emailvalidation

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class ShouldAskForEmailValidationUseCase__Factory : Factory<ShouldAskForEmailValidationUseCase> {
  override fun createInstance(scope: Scope): ShouldAskForEmailValidationUseCase  {
    val targetScope = getTargetScope(scope)
    // Arguments are positional, so the order must match the constructor: the validated check
    // first, then the entry-point check.
    val param1 = targetScope.getInstance(IsEmailValidatedUseCase::class.java) as IsEmailValidatedUseCase
    val param2 = targetScope.getInstance(IsEmailValidationEntryPointSupportedUseCase::class.java) as IsEmailValidationEntryPointSupportedUseCase
    return ShouldAskForEmailValidationUseCase(param1, param2)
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
