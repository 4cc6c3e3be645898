/*
 * Orders content ratings by ascending index, so that sorting rating lists puts lower indexes
 * first.
 */
package app.rating

import fr.m6.m6replay.model.replay.rating.ContentRating

internal class RatingComparator<T> : Comparator<ContentRating> {

    override fun compare(
        first: ContentRating,
        second: ContentRating
    ): Int = compareValues(first.index, second.index)
}
