/*
 * Toothpick factory that builds IsGigyaAccountCompleteUseCase by fetching its user manager and
 * form repository from the given scope and passing them to the constructor.
 */
package com.obnomex.plugin.gigya.completeaccount.domain

import fr.m6.m6replay.user.GigyaUserManager

import fr.m6.m6replay.feature.completeaccount.data.CompleteAccountFormRepository

import toothpick.Factory
import toothpick.Scope

internal class IsGigyaAccountCompleteUseCase__Factory : Factory<IsGigyaAccountCompleteUseCase> {
  override fun createInstance(scope: Scope): IsGigyaAccountCompleteUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(GigyaUserManager::class.java)
    val param2 = targetScope.getInstance(CompleteAccountFormRepository::class.java)
    // Arguments follow constructor order: the user manager first, then the form repository.
    return IsGigyaAccountCompleteUseCase(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All annotation flags are false, so the factory declares no scope or singleton behaviour, and
   * each request builds a new use case.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
