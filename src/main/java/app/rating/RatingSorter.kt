package app.rating

import fr.m6.m6replay.model.replay.rating.ContentRating

/**
 * Sorts the ratings by index in ascending order.
 */
internal object RatingSorter : (List<ContentRating>) -> List<ContentRating> {

    /**
     * Returns a new list; sortedWith is stable, so equal indexes keep input order.
     */
    override fun invoke(ratings: List<ContentRating>) = ratings
        .sortedWith(RatingComparator<ContentRating>())
}
