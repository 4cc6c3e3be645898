/*
 * Toothpick factory that creates a new GetCurrentLiveVideoItemUseCase on each call. It resolves
 * UpdateLiveVideoItemsUseCase and then PlayerStateTimestampSourceProvider, in constructor order,
 * from the scope passed in. All five annotation flags are false and getTargetScope returns its
 * argument, so no instance is cached at any scope.
 */
package com.obnomex.feature.player.domain.live

import fr.m6.m6replay.component.tvprogram.domain.usecase.inject.PlayerStateTimestampSourceProvider
import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
public class GetCurrentLiveVideoItemUseCase__Factory : Factory<GetCurrentLiveVideoItemUseCase> {
  public override fun createInstance(scope: Scope): GetCurrentLiveVideoItemUseCase {
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    // Both lookups use the scope passed to createInstance, because getTargetScope returns it
    // unchanged.
    return GetCurrentLiveVideoItemUseCase(parentScope.getInstance(UpdateLiveVideoItemsUseCase::class.java)
        as UpdateLiveVideoItemsUseCase,
        parentScope.getInstance(PlayerStateTimestampSourceProvider::class.java) as
        PlayerStateTimestampSourceProvider)
  }

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun getTargetScope(scope: Scope): Scope = scope
}
