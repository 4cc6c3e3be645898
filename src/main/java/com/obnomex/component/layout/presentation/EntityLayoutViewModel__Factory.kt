/*
 * Creates EntityLayoutViewModel for Toothpick by resolving its 22 dependencies from the requesting
 * scope and passing them positionally to the constructor. The dependencies include use cases for
 * layouts, blocks, bookmarks, auto-refresh, redirection, flash messages and offline titles. They
 * also include two paged-list factories, a layout cache supplier and consumer, a side-effect
 * supplier, and resource and alert helpers, along with tagging, download, user and configuration
 * objects. No annotation flag is set, so every call yields a separate instance.
 */
package com.obnomex.component.layout.presentation

import com.obnomex.component.layout.domain.refresh.CheckAutoRefreshUseCase
import com.obnomex.component.layout.domain.refresh.GetLayoutAutoRefreshStrategyUseCase
import com.obnomex.component.layout.domain.usecase.GetBlockUseCase
import com.obnomex.component.layout.domain.usecase.GetLayoutUseCase
import com.obnomex.component.layout.domain.usecase.HandleLayoutFlashMessagesUseCase
import com.obnomex.component.layout.domain.usecase.HandleLayoutRedirectionActionUseCase
import com.obnomex.component.layout.presentation.configuration.LayoutConfig
import com.obnomex.feature.offline.domain.IsDownloadToGoEnabledUseCase

import fr.m6.m6replay.feature.offline.download.DownloadManager
import offline.GetOfflineVideoTitleUseCase

import toothpick.Factory
import toothpick.Scope

import fr.m6.m6replay.analytics.feature.LayoutTaggingPlan

import bookmark.HandleBookmarkUseCase

import app.timing.TimestampSource as ElapsedRealtime

import fr.m6.m6replay.user.UserManager2 as UserManager

import layoutcache.LayoutCacheConsumer
import layoutcache.LayoutCacheSupplier

import sideeffect.LayoutSideEffectSupplier

import app.block2.BlockPagedListFactory
import app.block2.PagedListFactory as EmptyPagedListFactory

import fr.m6.m6replay.feature.bookmark.presentation.EntityLayoutResourceManager

import autorefresh.LayoutInvalidationTimeSupplier

class EntityLayoutViewModel__Factory : Factory<EntityLayoutViewModel> {
    override fun createInstance(scope: Scope): EntityLayoutViewModel {
        // Every dependency is looked up in the same scope the request came from.
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(GetLayoutUseCase::class.java)
        val param2 = targetScope.getInstance(GetBlockUseCase::class.java)
        val param3 = targetScope.getInstance(HandleBookmarkUseCase::class.java)
        // ElapsedRealtime is an import alias, so the key requested here is TimestampSource; in the
        // same way UserManager below resolves UserManager2, and EmptyPagedListFactory resolves
        // PagedListFactory.
        val param4 = targetScope.getInstance(ElapsedRealtime::class.java)
        val param5 = targetScope.getInstance(GetLayoutAutoRefreshStrategyUseCase::class.java)
        val param6 = targetScope.getInstance(CheckAutoRefreshUseCase::class.java)
        val param7 = targetScope.getInstance(LayoutInvalidationTimeSupplier::class.java)
        val param8 = targetScope.getInstance(BlockPagedListFactory::class.java)
        // BlockPagedListFactory and the aliased PagedListFactory are separate keys, so each needs
        // its own binding.
        val param9 = targetScope.getInstance(EmptyPagedListFactory::class.java)
        val param10 = targetScope.getInstance(EntityLayoutResourceManager::class.java)
        val param11 = targetScope.getInstance(AlertModelFactory::class.java)
        val param12 = targetScope.getInstance(LayoutTaggingPlan::class.java)
        val param13 = targetScope.getInstance(IsDownloadToGoEnabledUseCase::class.java)
        val param14 = targetScope.getInstance(DownloadManager::class.java)
        val param15 = targetScope.getInstance(UserManager::class.java)
        val param16 = targetScope.getInstance(LayoutConfig::class.java)
        val param17 = targetScope.getInstance(HandleLayoutRedirectionActionUseCase::class.java)
        val param18 = targetScope.getInstance(GetOfflineVideoTitleUseCase::class.java)
        val param19 = targetScope.getInstance(LayoutCacheSupplier::class.java)
        val param20 = targetScope.getInstance(LayoutCacheConsumer::class.java)
        val param21 = targetScope.getInstance(HandleLayoutFlashMessagesUseCase::class.java)
        val param22 = targetScope.getInstance(LayoutSideEffectSupplier::class.java)
        // Arguments are positional, so param1 to param22 must follow the constructor's declared
        // order. If a constructor parameter is added, removed or moved, the lookups above must
        // change to match; otherwise the call stops compiling or, where two parameter types are
        // compatible, a dependency lands in the wrong slot.
        return EntityLayoutViewModel(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13, param14, param15, param16, param17, param18, param19, param20, param21, param22)
    }

    override fun hasScopeAnnotation(): Boolean = false
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
