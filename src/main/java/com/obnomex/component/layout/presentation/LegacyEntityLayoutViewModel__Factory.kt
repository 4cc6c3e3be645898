/*
 * Builds LegacyEntityLayoutViewModel for Toothpick. createInstance resolves all 23 constructor
 * dependencies, one getInstance call each, from the scope that getTargetScope returns, then passes
 * them positionally to the constructor. Several imports are aliased, so the name in a getInstance
 * call is sometimes the local alias rather than the declared class name. Every annotation flag
 * returns false, so the factory reports no singleton, releasable or scope annotation.
 */
package com.obnomex.component.layout.presentation

import fr.m6.m6replay.feature.offline.download.DownloadManager
import offline.GetOfflineVideoTitleUseCase
import app.block2.PagedListFactory as EmptyPagedListFactory
import com.obnomex.component.layout.domain.refresh.CheckAutoRefreshUseCase
import com.obnomex.component.layout.domain.refresh.GetLayoutAutoRefreshStrategyUseCase
import com.obnomex.component.layout.domain.usecase.GetBlockUseCase
import com.obnomex.component.layout.domain.usecase.GetLayoutUseCase
import com.obnomex.component.layout.domain.usecase.HandleLayoutFlashMessagesUseCase
import com.obnomex.component.layout.domain.usecase.HandleLayoutRedirectionActionUseCase
import com.obnomex.component.layout.presentation.configuration.LayoutConfig
import com.obnomex.feature.offline.domain.IsDownloadToGoEnabledUseCase
import fr.m6.m6replay.analytics.feature.LayoutTaggingPlan
import app.timing.TimestampSource as ElapsedRealtime
import fr.m6.m6replay.user.UserManager2 as UserManager
import layoutcache.LayoutCacheConsumer
import layoutcache.LayoutCacheSupplier
import qi.HandleBookmarkUseCase
import com.obnomex.utils.coroutines.DispatcherProvider
import toothpick.Factory
import toothpick.Scope
import autorefresh.LayoutInvalidationTimeSupplier
import sideeffect.LayoutSideEffectSupplier

class LegacyEntityLayoutViewModel__Factory : Factory<LegacyEntityLayoutViewModel> {
    override fun createInstance(scope: Scope): LegacyEntityLayoutViewModel {
        // Resolution happens in constructor order, and each paramN fills the Nth constructor
        // argument. A new dependency therefore needs both a getInstance line here and an argument
        // at the matching position.
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(GetLayoutUseCase::class.java) as com.obnomex.component.layout.domain.usecase.GetLayoutUseCase
        val param2 = targetScope.getInstance(GetBlockUseCase::class.java) as com.obnomex.component.layout.domain.usecase.GetBlockUseCase
        val param3 = targetScope.getInstance(HandleBookmarkUseCase::class.java) as qi.HandleBookmarkUseCase
        // ElapsedRealtime is the local alias of app.timing.TimestampSource, so this asks the scope
        // for a TimestampSource.
        val param4 = targetScope.getInstance(ElapsedRealtime::class.java) as ElapsedRealtime
        val param5 = targetScope.getInstance(GetLayoutAutoRefreshStrategyUseCase::class.java) as com.obnomex.component.layout.domain.refresh.GetLayoutAutoRefreshStrategyUseCase
        val param6 = targetScope.getInstance(CheckAutoRefreshUseCase::class.java) as com.obnomex.component.layout.domain.refresh.CheckAutoRefreshUseCase
        val param7 = targetScope.getInstance(LayoutInvalidationTimeSupplier::class.java) as xe.LayoutInvalidationTimeSupplier
        val param8 = targetScope.getInstance(cf.LegacyBlockPagedListFactory::class.java) as cf.LegacyBlockPagedListFactory
        // EmptyPagedListFactory aliases app.block2.PagedListFactory, and the lookup is by that
        // class.
        val param9 = targetScope.getInstance(EmptyPagedListFactory::class.java) as EmptyPagedListFactory
        val param10 = targetScope.getInstance(AlertModelFactory::class.java) as com.obnomex.component.layout.presentation.AlertModelFactory
        val param11 = targetScope.getInstance(LayoutTaggingPlan::class.java) as hf.LayoutTaggingPlan
        val param12 = targetScope.getInstance(IsDownloadToGoEnabledUseCase::class.java) as com.obnomex.feature.offline.domain.IsDownloadToGoEnabledUseCase
        val param13 = targetScope.getInstance(DownloadManager::class.java) as bn.DownloadManager
        // UserManager here is the alias of UserManager2, so the UserManager2 binding is the one
        // resolved.
        val param14 = targetScope.getInstance(UserManager::class.java) as UserManager
        val param15 = targetScope.getInstance(LayoutConfig::class.java) as com.obnomex.component.layout.presentation.configuration.LayoutConfig
        val param16 = targetScope.getInstance(HandleLayoutRedirectionActionUseCase::class.java) as com.obnomex.component.layout.domain.usecase.HandleLayoutRedirectionActionUseCase
        val param17 = targetScope.getInstance(GetOfflineVideoTitleUseCase::class.java) as bn.GetOfflineVideoTitleUseCase
        // The cache supplier and consumer are looked up separately. The use case resolved at
        // param22 also takes a LayoutCacheConsumer from its own scope.
        val param18 = targetScope.getInstance(LayoutCacheSupplier::class.java) as layoutcache.LayoutCacheSupplier
        val param19 = targetScope.getInstance(LayoutCacheConsumer::class.java) as layoutcache.LayoutCacheConsumer
        val param20 = targetScope.getInstance(HandleLayoutFlashMessagesUseCase::class.java) as com.obnomex.component.layout.domain.usecase.HandleLayoutFlashMessagesUseCase
        val param21 = targetScope.getInstance(DispatcherProvider::class.java) as r70.DispatcherProvider
        val param22 = targetScope.getInstance(ConvertLayoutToNavigationRequestUseCase::class.java) as com.obnomex.component.layout.presentation.ConvertLayoutToNavigationRequestUseCase
        val param23 = targetScope.getInstance(LayoutSideEffectSupplier::class.java) as ye.LayoutSideEffectSupplier
        // The call is positional with 23 arguments, so the order here must track the constructor's
        // parameter list exactly.
        return LegacyEntityLayoutViewModel(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13, param14, param15, param16, param17, param18, param19, param20, param21, param22, param23)
    }

    /**
     * Returns the caller's scope unchanged, so all 23 lookups happen there and no annotation picks
     * another scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * The four singleton and releasable flags all return false, so Toothpick is told the view
     * model carries none of those annotations.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    /**
     * No scope annotation is reported either, consistent with getTargetScope passing the scope
     * through.
     */
    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
