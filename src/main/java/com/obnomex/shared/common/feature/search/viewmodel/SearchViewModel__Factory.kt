/*
 * Builds SearchViewModel for Toothpick. createInstance resolves SearchTaggingPlan and
 * LegacySearchAllUseCase from the scope returned by getTargetScope, which is the incoming scope
 * itself, and passes them to the constructor in that order. Every annotation query answers false,
 * so the injector is told of no scope binding, singleton or releasable behaviour for this type.
 */
package com.obnomex.shared.common.feature.search.viewmodel

import fr.m6.m6replay.analytics.feature.SearchTaggingPlan
import com.obnomex.feature.search.domain.LegacySearchAllUseCase
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class SearchViewModel__Factory : Factory<SearchViewModel> {
    public override fun createInstance(scope: Scope): SearchViewModel {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(SearchTaggingPlan::class.java)
        val param2 = targetScope.getInstance(LegacySearchAllUseCase::class.java)
        return SearchViewModel(
            param1 as SearchTaggingPlan,
            param2 as LegacySearchAllUseCase
        )
    }

    public override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    public override fun hasScopeAnnotation(): Boolean {
        return false
    }

    public override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    public override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    public override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    public override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
