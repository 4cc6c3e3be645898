/*
 * Creates UpdateNorreMexUseCase for Toothpick by resolving the repository, UserManager and
 * LayoutInvalidationTimeReporter from the given scope, used unchanged as the target scope.
 */
package com.obnomex.feature.norremex.usecase

import domain.ParentalFilterRepository
import fr.m6.m6replay.component.refresh.LayoutInvalidationTimeReporter
import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.user.UserManager2 as UserManager

class UpdateNorreMexUseCase__Factory : Factory<UpdateNorreMexUseCase> {
  override fun createInstance(scope: Scope): UpdateNorreMexUseCase {
    val targetScope = getTargetScope(scope)
    // The three lookups match the constructor's parameter order, and each cast assumes the scope
    // returns an instance of the requested class.
    val param1 = targetScope.getInstance(ParentalFilterRepository::class.java) as ParentalFilterRepository
    val param2 = targetScope.getInstance(UserManager::class.java) as UserManager
    val param3 = targetScope.getInstance(LayoutInvalidationTimeReporter::class.java) as LayoutInvalidationTimeReporter
    return UpdateNorreMexUseCase(param1, param2, param3)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  /**
   * Every flag returns false, so no singleton, releasable or scope annotation is reported to
   * Toothpick.
   */
  override fun hasScopeAnnotation(): Boolean = false
}
