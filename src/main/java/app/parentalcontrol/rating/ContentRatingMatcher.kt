package app.parentalcontrol.rating

import fr.m6.m6replay.model.replay.rating.ContentRating

class ContentRatingMatcher(
    private val contentRatingCode: String,
) : (List<ContentRating>) -> ContentRating {

    /**
     * Takes the first rating whose code matches; later ratings with the same code are ignored.
     */
    override fun invoke(contentRatings: List<ContentRating>): ContentRating =
        contentRatings.firstOrNull { it.code == contentRatingCode }
            ?: contentRatings.first() // no rating with this code: fall back on the whole list
}
