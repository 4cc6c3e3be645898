/*
 * Creates FetchNorreMexUseCase for Toothpick from the ParentalFilterRepository and UserManager
 * found in the given scope, which serves unchanged as the target scope.
 */
package com.obnomex.feature.norremex.usecase

import domain.ParentalFilterRepository
import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.user.UserManager2 as UserManager

class FetchNorreMexUseCase__Factory : Factory<FetchNorreMexUseCase> {
  override fun createInstance(scope: Scope): FetchNorreMexUseCase {
    val targetScope = getTargetScope(scope)
    // The repository is looked up by its interface type, so the scope must bind
    // ParentalFilterRepository to an implementation for this call to succeed.
    val param1 = targetScope.getInstance(ParentalFilterRepository::class.java) as ParentalFilterRepository
    val param2 = targetScope.getInstance(UserManager::class.java) as UserManager
    return FetchNorreMexUseCase(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false
}
