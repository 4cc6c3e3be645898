/*
 * Creates RegisterUseCase for Toothpick by resolving its eight constructor dependencies from the
 * scope that getTargetScope returns. Every annotation flag method returns false, which tells
 * Toothpick the class carries no scope, singleton or releasable marker.
 */
package com.obnomex.feature.authentication.domain.register

import toothpick.Factory
import toothpick.Scope

class RegisterUseCase__Factory : Factory<com.obnomex.feature.authentication.domain.register.RegisterUseCase> {

  override fun createInstance(scope: Scope): com.obnomex.feature.authentication.domain.register.RegisterUseCase {
    // getTargetScope returns the caller's scope unchanged, so every dependency is looked up from
    // the scope that asked for RegisterUseCase.
    val targetScope = getTargetScope(scope)
    // Lookups run in constructor-parameter order, param1 through param8. Each lookup must resolve,
    // or construction stops before the use case exists.
    val param1 = targetScope.getInstance(register.RegisterRepository::class.java) as register.RegisterRepository
    val param2 = targetScope.getInstance(com.obnomex.component.account.domain.register.RegisterVerificationCodeRepository::class.java) as com.obnomex.component.account.domain.register.RegisterVerificationCodeRepository
    val param3 = targetScope.getInstance(com.obnomex.feature.authentication.domain.emailvalidation.IsEmailValidationEntryPointSupportedUseCase::class.java) as com.obnomex.feature.authentication.domain.emailvalidation.IsEmailValidationEntryPointSupportedUseCase
    val param4 = targetScope.getInstance(config.Config::class.java) as config.Config
    val param5 = targetScope.getInstance(com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase::class.java) as com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
    val param6 = targetScope.getInstance(analytics.ProfileFieldsTaggingPlan::class.java) as analytics.ProfileFieldsTaggingPlan
    val param7 = targetScope.getInstance(com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper::class.java) as com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper
    val param8 = targetScope.getInstance(mapper.AccountMapper::class.java) as mapper.AccountMapper
    // The positional arguments follow the constructor's declaration order, so adding or reordering
    // a constructor parameter needs the same change here.
    return com.obnomex.feature.authentication.domain.register.RegisterUseCase(param1, param2, param3, param4, param5, param6, param7, param8)
  }

  /**
   * Because it returns the given scope, the factory never redirects creation to a parent or named
   * scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): kotlin.Boolean {
    return false
  }

  override fun hasScopeAnnotation(): kotlin.Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): kotlin.Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): kotlin.Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): kotlin.Boolean {
    return false
  }
}
