/*
 * Creates DefaultSearchViewModel for the Toothpick injector by fetching each constructor argument
 * from the given scope. The scope used is the one passed in. Every annotation query answers false,
 * so no scope, singleton or releasable binding applies to the view model.
 */
package fr.m6.m6replay.feature.search.viewmodel

import config.Config
import fr.m6.m6replay.feature.search.api.LeaderboardsServer
import fr.m6.m6replay.feature.search.api.UserRecommendationsServer
import fr.m6.m6replay.model.replay.rating.ContentRating
import fr.m6.m6replay.manager.ContentRatingManager
import fr.m6.m6replay.feature.premium.PremiumAuthenticationStrategy
import toothpick.Factory
import toothpick.Scope

class DefaultSearchViewModel__Factory : Factory<DefaultSearchViewModel> {
    /**
     * The cast is unchecked because a lookup by raw class cannot carry the ContentRating type
     * argument.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): DefaultSearchViewModel {
        val targetScope = getTargetScope(scope)
        return DefaultSearchViewModel(
            targetScope.getInstance(Config::class.java),
            targetScope.getInstance(UserRecommendationsServer::class.java),
            targetScope.getInstance(LeaderboardsServer::class.java),
            targetScope.getInstance(PremiumAuthenticationStrategy::class.java),
            targetScope.getInstance(ContentRatingManager::class.java) as ContentRatingManager<ContentRating>
        )
    }

    /**
     * Returns the requesting scope itself, so all five dependencies are resolved from it.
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
