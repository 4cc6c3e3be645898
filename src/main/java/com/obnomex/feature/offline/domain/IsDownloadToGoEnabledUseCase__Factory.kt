/*
 * Builds IsDownloadToGoEnabledUseCase for Toothpick by resolving the navigation-store producer and
 * the entry finder from the requesting scope and passing them to the constructor; every annotation
 * flag is false, so the class is declared unscoped and not a singleton.
 */
package com.obnomex.feature.offline.domain

import com.obnomex.component.layout.domain.usecase.FindNavigationEntryUseCase
import navigation.NavigationStoreProducer
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class IsDownloadToGoEnabledUseCase__Factory : Factory<IsDownloadToGoEnabledUseCase> {
    override fun createInstance(scope: Scope): IsDownloadToGoEnabledUseCase {
        val parentScope = getTargetScope(scope)
        return IsDownloadToGoEnabledUseCase(
            parentScope.getInstance(NavigationStoreProducer::class.java) as NavigationStoreProducer,
            parentScope.getInstance(FindNavigationEntryUseCase::class.java) as FindNavigationEntryUseCase
        )
    }

    /**
     * Unlike the root-scoped data source factory, dependencies come from whichever scope asks.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
