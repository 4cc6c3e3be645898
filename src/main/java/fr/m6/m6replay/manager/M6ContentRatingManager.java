package fr.m6.m6replay.manager;

import android.content.Context;

import app.policy.ContentRatingInitializer;
import app.policy.ContentRatingManager;

import fr.m6.m6replay.model.replay.rating.ContentRating;
import media.RatingHolder;

/**
 * Process-wide access to the content rating manager that the splash loader sets up through
 * {@link ContentRatingInitializer}. Every call reads the current manager, so parental control
 * changes made on it are seen here.
 */
public final class M6ContentRatingManager {
    public static final M6ContentRatingManager sInstance = new M6ContentRatingManager();

    private M6ContentRatingManager() {
    }

    public static M6ContentRatingManager getInstance() {
        return sInstance;
    }

    @SuppressWarnings("unchecked")
    private ContentRatingManager<ContentRating> getManager() {
        return (ContentRatingManager<ContentRating>) ContentRatingInitializer.manager;
    }

    public ContentRating getDefaultRating() {
        return getManager().defaultRating;
    }

    public ContentRating getContentRatingfromCode(String code) {
        return getManager().findRatingOrDefault(code);
    }

    public ContentRating getRating() {
        return getManager().getCurrentMaxRating();
    }

    public String getTimeConstrainedAllowedRange(Context context) {
        return getManager().getTimeRangeText(context);
    }

    /**
     * True when the content's rating (the default one when unrated) is within the current maximum
     * and not restricted at this time of day.
     */
    public boolean canAccessContentNow(RatingHolder<ContentRating> content) {
        return getManager().isRestricted(content);
    }
}
