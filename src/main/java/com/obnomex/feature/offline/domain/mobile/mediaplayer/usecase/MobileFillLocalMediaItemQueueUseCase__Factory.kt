/*
 * Toothpick factory for MobileFillLocalMediaItemQueueUseCase: createInstance resolves each of the
 * four constructor dependencies from the target scope, casts it to its class and passes them to
 * the constructor by position. getTargetScope returns the scope it is given, and all five
 * annotation flags return false, so the scope neither caches nor releases the instance it builds.
 */
package com.obnomex.feature.offline.domain.mobile.mediaplayer.usecase

import com.obnomex.feature.offline.domain.mobile.download.GetPlayerContentUseCase
import com.obnomex.feature.offline.domain.mobile.mediaplayer.queue.LocalQueueItem
import com.obnomex.feature.player.domain.queue.item.ErrorQueueItem

import toothpick.Factory
import toothpick.Scope

internal class MobileFillLocalMediaItemQueueUseCase__Factory : Factory<MobileFillLocalMediaItemQueueUseCase> {
  override fun createInstance(scope: Scope): MobileFillLocalMediaItemQueueUseCase {
    val targetScope = getTargetScope(scope)
    // Each lookup is keyed by a class, so whatever binding the scope holds for that class decides
    // which implementation is passed on.
    val getPlayerContentUseCase = targetScope.getInstance(GetPlayerContentUseCase::class.java) as GetPlayerContentUseCase
    val localQueueItemFactory = targetScope.getInstance(LocalQueueItem.Factory::class.java) as LocalQueueItem.Factory
    val errorQueueItemFactory = targetScope.getInstance(ErrorQueueItem.Factory::class.java) as ErrorQueueItem.Factory
    val createOfflineYouboraPluginUseCase = targetScope.getInstance(CreateOfflineYouboraPluginUseCase::class.java) as CreateOfflineYouboraPluginUseCase
    // Arguments are passed by position, so their order must match the constructor's parameter
    // order.
    return MobileFillLocalMediaItemQueueUseCase(getPlayerContentUseCase, localQueueItemFactory, errorQueueItemFactory, createOfflineYouboraPluginUseCase)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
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
}
