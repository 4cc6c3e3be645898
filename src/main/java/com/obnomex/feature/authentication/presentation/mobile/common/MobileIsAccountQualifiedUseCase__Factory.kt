/*
 * Toothpick factory that creates a fresh MobileIsAccountQualifiedUseCase per request from the
 * AccountSession and AccountConfig found in the given scope. All annotation checks return false,
 * and getTargetScope returns the scope it receives. Instances are therefore neither singletons nor
 * tied to any particular scope.
 */
package com.obnomex.feature.authentication.presentation.mobile.common

import account2.AccountSession

import config.AccountConfig

import toothpick.Factory
import toothpick.Scope

internal class MobileIsAccountQualifiedUseCase__Factory : Factory<MobileIsAccountQualifiedUseCase> {
  override fun createInstance(scope: Scope): MobileIsAccountQualifiedUseCase {
    val target = getTargetScope(scope)
    val param1 = target.getInstance(AccountSession::class.java)
    val param2 = target.getInstance(AccountConfig::class.java)
    return MobileIsAccountQualifiedUseCase(param1, param2)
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
