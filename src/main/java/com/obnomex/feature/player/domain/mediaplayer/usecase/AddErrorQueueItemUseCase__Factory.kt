/*
 * Builds AddErrorQueueItemUseCase objects for Toothpick. createInstance takes the scope from
 * getTargetScope and resolves the navigation request factory, the error item factory and the
 * tagging plan from it, then passes them to the constructor in order. Every annotation query
 * returns false, so the injector gets no scope, singleton or releasable hints for this type.
 */
package com.obnomex.feature.player.domain.mediaplayer.usecase

import fr.m6.m6replay.analytics.feature.PlayerTaggingPlan
import com.obnomex.feature.player.domain.queue.item.ErrorQueueItem
import fr.m6.m6replay.media.queue.item.NavigationRequestQueueItem
import toothpick.Factory
import toothpick.Scope

class AddErrorQueueItemUseCase__Factory : Factory<AddErrorQueueItemUseCase> {
  override fun createInstance(scope: Scope): AddErrorQueueItemUseCase {
    val targetScope = getTargetScope(scope)
    val navigationRequestQueueItemFactory = targetScope.getInstance(NavigationRequestQueueItem.Factory::class.java) as NavigationRequestQueueItem.Factory
    val errorQueueItemFactory = targetScope.getInstance(ErrorQueueItem.Factory::class.java) as ErrorQueueItem.Factory
    val playerTaggingPlan = targetScope.getInstance(PlayerTaggingPlan::class.java) as PlayerTaggingPlan
    // The order must match the constructor: navigation factory, error factory, tagging plan.
    return AddErrorQueueItemUseCase(navigationRequestQueueItemFactory, errorQueueItemFactory, playerTaggingPlan)
  }

  /**
   * The scope is returned as given, so the three dependencies come from whichever scope requested
   * this use case.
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
