package fr.m6.m6replay.manager

import media.RatingHolder
import fr.m6.m6replay.model.replay.rating.ContentRating
import javax.inject.Inject
import app.policy.ContentRatingFilter
import app.policy.ContentRatingInitializer

/**
 * Forwards to the shared manager held by ContentRatingInitializer: a content matches when its rating
 * (the default one when unrated) is within the current maximum and not restricted at this time of day.
 */
class LegacyCanAccessRatedContentUseCase @Inject constructor() : ContentRatingFilter {
    override fun matches(contentRating: RatingHolder<ContentRating>): Boolean {
        return ContentRatingInitializer.manager.isRestricted(contentRating)
    }
}
