/*
 * Toothpick factory that builds GetUserAccountSubscriptionTypeUseCase by resolving its
 * UserAccountRepository from the scope it is handed, since getTargetScope returns that scope
 * unchanged. Every annotation check answers false, so the binding is treated as unscoped and not
 * as a singleton.
 */
package com.obnomex.component.account.domain.user.domain.usecases

import toothpick.Factory
import toothpick.Scope

import account.UserAccountRepository

public class GetUserAccountSubscriptionTypeUseCase__Factory : Factory<GetUserAccountSubscriptionTypeUseCase> {

  override fun createInstance(scope: Scope): GetUserAccountSubscriptionTypeUseCase =
      GetUserAccountSubscriptionTypeUseCase(
      getTargetScope(scope).getInstance(UserAccountRepository::class.java) as UserAccountRepository
      )

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
