package repository

import fr.m6.m6replay.model.replay.rating.ContentRating
import io.reactivex.Single

/**
 * The content ratings (age ratings) of the platform, from the server or its cached list
 * (fr.m6.m6replay.component.contentrating ContentRatingRepositoryImpl implements it).
 */
interface ContentRatingRepository {
    fun getContentRatings(): Single<List<ContentRating>>
}
