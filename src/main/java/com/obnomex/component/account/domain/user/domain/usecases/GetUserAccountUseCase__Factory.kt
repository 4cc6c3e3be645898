/*
 * Toothpick factory for GetUserAccountUseCase that fetches a UserAccountRepository from the given
 * scope, which getTargetScope passes back unchanged, and casts it before construction. All
 * annotation checks return false, so no scope or singleton caching is requested.
 */
package com.obnomex.component.account.domain.user.domain.usecases

import toothpick.Factory
import toothpick.Scope

import account.UserAccountRepository

public class GetUserAccountUseCase__Factory : Factory<GetUserAccountUseCase> {

  override fun createInstance(scope: Scope): GetUserAccountUseCase = GetUserAccountUseCase(
      getTargetScope(scope).getInstance(UserAccountRepository::class.java) as UserAccountRepository
      )

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
