/*
 * Toothpick factory for UpdateLiveVideoItemsUseCase. createInstance resolves TimeRepository,
 * GetLayoutUseCase and NavigationContextSupplier from the scope passed in, in constructor order,
 * and returns a new use case on each call. All five annotation flags are false and getTargetScope
 * returns its argument, so nothing is cached at a scope and every dependency comes from the
 * caller's scope.
 */
package com.obnomex.feature.player.domain.live

import fr.m6.m6replay.feature.layout.usecase.GetLayoutUseCase
import navigation.NavigationContextSupplier
import fr.m6.m6replay.feature.time.api.TimeRepository
import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
public class UpdateLiveVideoItemsUseCase__Factory : Factory<UpdateLiveVideoItemsUseCase> {
  public override fun createInstance(scope: Scope): UpdateLiveVideoItemsUseCase {
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    return UpdateLiveVideoItemsUseCase(parentScope.getInstance(TimeRepository::class.java) as
        TimeRepository, parentScope.getInstance(GetLayoutUseCase::class.java) as GetLayoutUseCase,
        parentScope.getInstance(NavigationContextSupplier::class.java) as NavigationContextSupplier)
  }

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun getTargetScope(scope: Scope): Scope = scope
}
