/*
 * Creates LegacySearchViewModel for the Toothpick injector, taking both tagging plans and the
 * search server from the scope it is given. Every annotation query returns false, so no scope,
 * singleton or releasable handling applies to it.
 */
package fr.m6.m6replay.feature.search.viewmodel

import fr.m6.m6replay.analytics.TaggingPlan
import fr.m6.m6replay.feature.search.api.SearchServer
import fr.m6.m6replay.analytics.feature.SearchTaggingPlan
import toothpick.Factory
import toothpick.Scope

class LegacySearchViewModel__Factory : Factory<LegacySearchViewModel> {
    override fun createInstance(scope: Scope): LegacySearchViewModel {
        val targetScope = getTargetScope(scope)
        return LegacySearchViewModel(
          targetScope.getInstance(TaggingPlan::class.java),
          targetScope.getInstance(SearchTaggingPlan::class.java),
          targetScope.getInstance(SearchServer::class.java)
        )
    }

    /**
     * The requesting scope is used as is for all three lookups.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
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
}
