/*
 * Builds FillLayoutMediaItemQueueUseCase for Toothpick. createInstance resolves seven dependencies
 * from the scope that getTargetScope returns, passes them positionally to the constructor, and so
 * constructs a fresh object on every call. All annotation flags return false, so the factory
 * declares no scope, singleton or releasable behaviour.
 */
package com.obnomex.feature.player.domain.mediaplayer.usecase

import com.obnomex.component.layout.domain.usecase.GetLayoutUseCase
import fr.m6.m6replay.media.queue.item.NavigationRequestQueueItem
import fr.m6.m6replay.analytics.feature.PlayerTaggingPlan
import layoutcache.LayoutCacheConsumer
import toothpick.Factory
import toothpick.Scope

class FillLayoutMediaItemQueueUseCase__Factory : Factory<FillLayoutMediaItemQueueUseCase> {
    override fun createInstance(scope: Scope): FillLayoutMediaItemQueueUseCase {
        // getTargetScope returns the scope unchanged, so every lookup below uses the caller's
        // scope rather than a parent or named one.
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(AddErrorQueueItemUseCase::class.java) as AddErrorQueueItemUseCase
        val param2 = targetScope.getInstance(GetLayoutUseCase::class.java) as GetLayoutUseCase
        val param3 = targetScope.getInstance(HandleActionUseCase::class.java) as HandleActionUseCase
        val param4 = targetScope.getInstance(LayoutCacheConsumer::class.java) as LayoutCacheConsumer
        val param5 = targetScope.getInstance(NavigationRequestQueueItem.Factory::class.java) as NavigationRequestQueueItem.Factory
        val param6 = targetScope.getInstance(PlayerTaggingPlan::class.java) as PlayerTaggingPlan
        val param7 = targetScope.getInstance(GetVideoItemUseCase::class.java) as GetVideoItemUseCase
        // Arguments follow the constructor's declared parameter order, so reordering the
        // constructor requires reordering these.
        return FillLayoutMediaItemQueueUseCase(
        		param1,
        		param2,
        		param3,
        		param4,
        		param5,
        		param6,
        		param7
        			)
    }
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
    /**
     * With all five flags false, Toothpick applies no releasable, scope or singleton handling to
     * this class.
     */
    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
    override fun hasScopeAnnotation(): Boolean {
        return false
    }
    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }
}
