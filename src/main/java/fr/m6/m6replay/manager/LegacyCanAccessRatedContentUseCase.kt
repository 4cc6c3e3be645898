package fr.m6.m6replay.manager

import criteria.Criteria
import fr.m6.m6replay.model.replay.rating.ContentRating
import javax.inject.Inject
import app.policy.ContentRatingFilter
import app.policy.ContentRatingInitializer

/**
 * Forwards to the shared manager held by ContentRatingInitializer. A null criteria is passed
 * through unchanged.
 */
class LegacyCanAccessRatedContentUseCase @Inject constructor() : ContentRatingFilter {
    override fun matches(contentRating: Criteria<ContentRating>?): Boolean {
        return ContentRatingInitializer.manager.matches(contentRating)
    }
}
