/*
 * Lets Toothpick build an AccountViewModel: createInstance asks the scope it is given for each of
 * the five constructor dependencies and passes them in declared order, so the getInstance calls
 * must keep matching the constructor whenever its parameters change.
 */
package com.obnomex.feature.authentication.presentation.common

import toothpick.Factory
import toothpick.Scope

class AccountViewModel__Factory : Factory<com.obnomex.feature.authentication.presentation.common.AccountViewModel> {
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  /**
   * getTargetScope hands back the caller's scope unchanged, and with every scope, singleton and
   * releasable flag false, no built view model is held for reuse.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): com.obnomex.feature.authentication.presentation.common.AccountViewModel {
    val targetScope = getTargetScope(scope)
    return com.obnomex.feature.authentication.presentation.common.AccountViewModel(        targetScope.getInstance(usecase.RequestCompleteAccountTaskAtNextHotStartUseCase::class.java),         targetScope.getInstance(account.AccountQualifier::class.java),         targetScope.getInstance(fr.m6.m6replay.feature.completeaccount.domain.usecase.IsAccountCompleteUseCase::class.java),         targetScope.getInstance(account2.AccountSession::class.java),         targetScope.getInstance(com.obnomex.feature.authentication.domain.emailvalidation.ShouldAskForEmailValidationUseCase::class.java)    )
  }
}
