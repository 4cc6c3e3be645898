/*
 * Builds a HandleActionUseCase for the Toothpick dependency injector by pulling ten collaborators
 * from the scope it is handed: the tagging plan, four queue-item use cases, a parental-code item,
 * the user manager, two item factories and the time repository. Every flag method returns false,
 * so the factory declares no singleton, scope or releasable annotation.
 */
package com.obnomex.feature.player.domain.mediaplayer.usecase

import com.obnomex.feature.player.domain.queue.item.AdvertisingConsentQueueItem
import fr.m6.m6replay.media.queue.item.NavigationRequestQueueItem
import com.obnomex.feature.player.domain.queue.item.ParentalCodeQueueItem
import fr.m6.m6replay.analytics.feature.PlayerTaggingPlan
import fr.m6.m6replay.user.UserManager2 as UserManager
import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.feature.time.api.TimeRepository

public class HandleActionUseCase__Factory : Factory<HandleActionUseCase> {
  override fun createInstance(scope: Scope): HandleActionUseCase {
    val targetScope = getTargetScope(scope)
    // Arguments are positional, so each lookup must stay in the order of the HandleActionUseCase
    // constructor parameters.
    return HandleActionUseCase(
        targetScope.getInstance(PlayerTaggingPlan::class.java),
        targetScope.getInstance(AddAudioQueueItemUseCase::class.java),
        targetScope.getInstance(AddLiveQueueItemUseCase::class.java),
        targetScope.getInstance(AddReplayQueueItemUseCase::class.java),
        targetScope.getInstance(AddErrorQueueItemUseCase::class.java),
        targetScope.getInstance(ParentalCodeQueueItem::class.java),
        targetScope.getInstance(UserManager::class.java),
        targetScope.getInstance(NavigationRequestQueueItem.Factory::class.java),
        targetScope.getInstance(AdvertisingConsentQueueItem.Factory::class.java),
        targetScope.getInstance(TimeRepository::class.java)) 
  }

  /**
   * Resolves dependencies in the caller's scope rather than in a parent one.
   */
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
