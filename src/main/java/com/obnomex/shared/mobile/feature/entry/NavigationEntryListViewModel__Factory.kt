/*
 * Builds NavigationEntryListViewModel for the Toothpick injector. It looks up each of the five
 * constructor dependencies in the given scope and casts each one to its parameter type. The scope
 * is used as given, and every annotation query answers false.
 */
package com.obnomex.shared.mobile.feature.entry

import com.obnomex.component.layout.domain.usecase.GetNavigationEntryUseCase
import fr.m6.m6replay.analytics.feature.LayoutTaggingPlan
import com.obnomex.feature.debugmenu.domain.ShouldEnableDebugMenuUseCase
import fr.m6.m6replay.analytics.feature.SettingsTaggingPlan
import entrylist.NavigationEntryListResourceManager

import toothpick.Factory
import toothpick.Scope

class NavigationEntryListViewModel__Factory : Factory<NavigationEntryListViewModel> {
    override fun createInstance(scope: Scope): NavigationEntryListViewModel {
        val targetScope = getTargetScope(scope)
        // Lookups follow the constructor's parameter order, and each cast must match its
        // parameter, so any change to that constructor needs this call changed too.
        return NavigationEntryListViewModel(targetScope.getInstance(GetNavigationEntryUseCase::class.java) as GetNavigationEntryUseCase, targetScope.getInstance(ShouldEnableDebugMenuUseCase::class.java) as ShouldEnableDebugMenuUseCase, targetScope.getInstance(NavigationEntryListResourceManager::class.java) as NavigationEntryListResourceManager, targetScope.getInstance(LayoutTaggingPlan::class.java) as LayoutTaggingPlan, targetScope.getInstance(SettingsTaggingPlan::class.java) as SettingsTaggingPlan)
    }

    /**
     * Returning the incoming scope resolves dependencies from whichever scope requested the view
     * model.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * This flag and the four below report false, so the injector treats the view model as neither
     * singleton, scoped nor releasable.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
