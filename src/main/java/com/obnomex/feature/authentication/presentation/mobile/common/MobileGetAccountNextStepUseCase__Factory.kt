/*
 * Toothpick factory that builds a new MobileGetAccountNextStepUseCase on each call. It pulls the
 * session, the qualifier and the completeness use case from the given scope, in constructor order.
 * Every has*Annotation method returns false, and getTargetScope returns the scope unchanged.
 * Toothpick therefore treats the class as unscoped and not a singleton.
 */
package com.obnomex.feature.authentication.presentation.mobile.common

import account2.AccountSession

import fr.m6.m6replay.feature.completeaccount.domain.usecase.IsAccountCompleteUseCase
import account.AccountQualifier

import toothpick.Factory
import toothpick.Scope

internal class MobileGetAccountNextStepUseCase__Factory : Factory<MobileGetAccountNextStepUseCase> {
  override fun createInstance(scope: Scope): MobileGetAccountNextStepUseCase {
    val target = getTargetScope(scope)
    val param1 = target.getInstance(AccountSession::class.java)
    val param2 = target.getInstance(AccountQualifier::class.java)
    val param3 = target.getInstance(IsAccountCompleteUseCase::class.java)
    return MobileGetAccountNextStepUseCase(param1, param2, param3)
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
  override fun hasScopeAnnotation(): Boolean {
    return false
  }
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
