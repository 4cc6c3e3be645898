/*
 * Binds the content rating manager to a provider built from the scope and the ratings.
 * providesSingleton makes the provider's get run once and its result be reused.
 */
package app.di

import app.policy.ContentRatingManager
import fr.m6.m6replay.common.inject.ContentRatingManagerProvider
import fr.m6.m6replay.model.replay.rating.ContentRating
import toothpick.Scope
import toothpick.config.Module

class ContentRatingModule(scope: Scope, ratings: Collection<out ContentRating>) : Module() {
    init {
        bind(ContentRatingManager::class.java).toProviderInstance(
            ContentRatingManagerProvider(scope, ratings)
        ).providesSingleton()
    }
}
