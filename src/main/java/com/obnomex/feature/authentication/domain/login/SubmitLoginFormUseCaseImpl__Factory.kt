/*
 * Toothpick factory for SubmitLoginFormUseCaseImpl: createInstance resolves the LoginFormUseCase
 * and AccountTaggingPlan through the requesting scope, since getTargetScope returns it unchanged,
 * and passes them in constructor order. Every scope, singleton and releasable flag is false, so
 * the factory asks for no caching and each call builds a new use case.
 */
package com.obnomex.feature.authentication.domain.login

import app.feature.LoginFormUseCase
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import toothpick.Factory
import toothpick.Scope

class SubmitLoginFormUseCaseImpl__Factory : Factory<SubmitLoginFormUseCaseImpl> {
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): SubmitLoginFormUseCaseImpl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(LoginFormUseCase::class.java) as LoginFormUseCase
    val param2 = targetScope.getInstance(AccountTaggingPlan::class.java) as AccountTaggingPlan
    return SubmitLoginFormUseCaseImpl(param1, param2)
  }

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
