package app.ratings

import io.reactivex.Single
import fr.m6.m6replay.model.replay.rating.ContentRating

/**
 * Implementations supply the list of content ratings, returned inside a Single.
 */
interface ContentRatingsSource {
    fun getContentRatings(): Single<List<ContentRating>>
}
