/*
 * Holds an ordered array of content ratings and decides whether a rated item passes the current
 * limits. The first value is the lowest rating and the default for unrated items. The last value
 * is the starting maximum and the upper bound. isRestricted combines getCurrentMaxRating, which
 * picks minRating or maxRating and caps it at upperBound, with isTimeRestricted, which checks a
 * minute-of-day window against the server clock. Lookups by code fall back to a given rating or to
 * the default.
 */
package app.policy;

import android.content.Context;

import app.data.ServerClock;

import fr.m6.m6replay.model.replay.rating.ContentRating;

import java.util.Calendar;
import java.util.Locale;

import media.RatingHolder;

import app.res3.StringResources;

public final class ContentRatingManager<T extends ContentRating> {
    public final T[] ratings;
    public T minRating;
    public T maxRating;
    public boolean useSecondary;
    public T defaultRating;
    public T upperBound;
    public T thresholdRating;
    public long startMinute;
    public long endMinute;
    public T timeRating;

    /**
     * An empty array is rejected because min, max and default are all taken from its ends.
     */
    public ContentRatingManager(T[] values) {
        if (values.length == 0) {
            throw new IllegalArgumentException("Cannot initialize ContentRatingManager with empty values");
        }
        this.ratings = values;
        this.minRating = values[0];
        this.upperBound = this.maxRating = values[values.length - 1];
        this.defaultRating = this.minRating;
        this.thresholdRating = null;
    }

    /**
     * Returns true only when the holder is non-null, the current max is at least the item's rating
     * (the default if it is unrated), and the time window does not apply. A null holder gives
     * false.
     */
    public final boolean isRestricted(RatingHolder<T> ratingHolder) {
        boolean result = false;
        if (ratingHolder != null) {
            T rating = ratingHolder.getRating();
            ContentRating effectiveRating = rating == null ? this.defaultRating : rating;
            // The raw, possibly null rating is passed on here, because isTimeRestricted puts in
            // the default itself.
            if (this.getCurrentMaxRating().isAtLeast(effectiveRating) && !this.isTimeRestricted(rating)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * A linear scan by exact, case-sensitive code. The first match wins, so a duplicate code
     * resolves to the earlier entry.
     */
    public final T findRating(String code, T fallback) {
        for (T rating : this.ratings) {
            if (!rating.getCode().equals(code)) continue;
            return rating;
        }
        return fallback;
    }

    public final T getCurrentMaxRating() {
        T rating;
        if (this.useSecondary) {
            rating = this.minRating;
        } else {
            rating = this.maxRating;
        }
        // Caps the chosen rating: if upperBound is not at least that rating, upperBound is
        // returned instead.
        if (!this.upperBound.isAtLeast(rating)) {
            return this.upperBound;
        }
        return rating;
    }

    public final String getTimeRangeText(Context context) {
        // The format arguments are the end time first, then the start time, each as HH:MM.
        return context.getString(StringResources.contentRating_timeConstrainedRange_text, new Object[]{this.formatMinutes(this.endMinute), this.formatMinutes(this.startMinute)});
    }

    public final boolean isTimeRestricted(T rating) {
        boolean restricted = false;
        if (rating == null) {
            rating = this.defaultRating;
        }
        ContentRating contentRating = this.timeRating;
        if (contentRating == null) return false;
        // Only ratings at or above timeRating fall under the window. With no timeRating set,
        // nothing does.
        if (!rating.isAtLeast(contentRating)) return false;
        Calendar calendar = ServerClock.calendar();
        // Example: 21:30 gives 21*60+30 = 1290.
        long minuteOfDay = (long)calendar.get(Calendar.HOUR_OF_DAY) * 60L + (long)calendar.get(Calendar.MINUTE);
        long start = this.startMinute;
        long end = this.endMinute;
        // Both ends are inclusive. Example: start 1200 and end 360 wrap past midnight, so 1290 and
        // 300 fall inside and 720 does not.
        if (start <= end) {
            if (minuteOfDay < start) return false;
            if (minuteOfDay > end) return false;
            return true;
        }
        // The range wraps around midnight
        restricted = minuteOfDay >= start || minuteOfDay <= end;
        return restricted;
    }

    public final boolean isAboveThreshold(T rating) {
        if (rating == null) {
            rating = this.defaultRating;
        }
        ContentRating contentRating = this.thresholdRating;
        if (contentRating == null) return false;
        // Requires the exact same class as the threshold and compares raw indexes, not isAtLeast.
        if (!(rating.getClass() == contentRating.getClass() && rating.getIndex() >= this.thresholdRating.getIndex())) return false;
        return true;
    }

    public final String formatMinutes(long minutes) {
        Locale locale = Locale.getDefault();
        // Example: 605 minutes formats as 10:05.
        return String.format(locale, "%02d:%02d", new Object[]{minutes / 60L, minutes % 60L});
    }

    public final T findRatingOrDefault(String code) {
        return this.findRating(code, this.defaultRating);
    }
}
