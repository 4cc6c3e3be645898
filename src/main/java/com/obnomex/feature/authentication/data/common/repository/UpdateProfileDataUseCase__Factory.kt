/*
 * Builds UpdateProfileDataUseCase for Toothpick, taking the account repository and config from the
 * requesting scope and reporting no scope, singleton or releasable annotations.
 */
package com.obnomex.feature.authentication.data.common.repository

import account2.AccountRepository
import config.Config as Config2
import toothpick.Factory
import toothpick.Scope

class UpdateProfileDataUseCase__Factory : Factory<UpdateProfileDataUseCase> {
  override fun createInstance(scope: Scope): UpdateProfileDataUseCase {
    val targetScope = getTargetScope(scope)
    // Both dependencies come from targetScope, which getTargetScope sets to the scope passed in.
    return UpdateProfileDataUseCase(
        gigyaManager = targetScope.getInstance(AccountRepository::class.java) as AccountRepository,
        config = targetScope.getInstance(Config2::class.java) as Config2
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
