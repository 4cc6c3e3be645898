package app.policy

import fr.m6.m6replay.model.replay.rating.ContentRating
import media.RatingHolder

/**
 * One check over a Matcher of ContentRating. Implementations decide what counts as a match.
 */
interface ContentRatingFilter {

    /**
     * Verifies if content is matched given filter
     * @param input content to be verified.
     * @return Matcher result
     */
    fun matches(input: RatingHolder<ContentRating>): Boolean
}
