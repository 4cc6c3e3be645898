/*
 * Stores a received list of content ratings as the server's cached ratings, replacing the previous
 * value.
 */
package app.rating

import fr.m6.m6replay.component.contentrating.data.api.ContentRatingServer
import fr.m6.m6replay.model.replay.rating.ContentRating

internal class ContentRatingUpdater(private val server: ContentRatingServer) : (List<ContentRating>) -> Unit {

    override fun invoke(value: List<ContentRating>) = run {
        server.cachedContentRatings = value
    }
}
