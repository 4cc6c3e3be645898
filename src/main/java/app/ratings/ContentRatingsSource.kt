package app.ratings

import a60.t_2
import fr.m6.m6replay.model.replay.rating.ContentRating

/**
 * Implementations supply the list of content ratings, returned inside a t_2.
 */
interface ContentRatingsSource {
    fun getContentRatings(): t_2<List<ContentRating>>
}
