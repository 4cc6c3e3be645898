package media;

import fr.m6.m6replay.model.replay.rating.ContentRating;

/** Content that carries a rating, as ContentRatingManager.isRestricted reads it. */
public interface RatingHolder<T extends ContentRating> {
    T getRating();
}
