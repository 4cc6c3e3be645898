package rating;

import fr.m6.m6replay.model.replay.rating.ContentRating;

/** Content that carries a content rating. */
public interface RatedContent {
    ContentRating getContentRating();
}
