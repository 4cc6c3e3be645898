/*
 * Builds LoginUseCase for Toothpick. It resolves the form-saving use case, the throwable mapper,
 * the account mapper and the login repository from the scope passed in. No scope, singleton or
 * releasable annotation is reported.
 */
package com.obnomex.feature.authentication.domain.login

import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper
import mapper.AccountMapper
import app.feature.LoginFormUseCase as LoginRepository

import toothpick.Factory
import toothpick.Scope

class LoginUseCase__Factory : Factory<LoginUseCase> {
  override fun createInstance(scope: Scope): LoginUseCase {
    val targetScope = getTargetScope(scope)
    // LoginRepository is an import alias. The lookup therefore asks the scope for
    // app.feature.LoginFormUseCase, and the argument order matches the constructor.
    return LoginUseCase(targetScope.getInstance(SaveFieldsUseCase::class.java) as SaveFieldsUseCase, targetScope.getInstance(ThrowableMapper::class.java) as ThrowableMapper, targetScope.getInstance(AccountMapper::class.java) as AccountMapper, targetScope.getInstance(LoginRepository::class.java) as LoginRepository)
  }
  /**
   * Returning the given scope means the dependencies are resolved where LoginUseCase was
   * requested.
   */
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
