package fr.m6.m6replay.manager;

import android.content.Context;

import fr.m6.m6replay.provider.TimeProvider;

import fr.m6.m6replay.model.replay.rating.ContentRating;
import rating.RatedContent;

import hu.welnovik.android.rtlmost.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Manages device access to content rating.
 */
public class ContentRatingManager<T extends ContentRating> {
    public T mMaxTrustedEnvironmentRating;
    public T mMaxNonTrustedEnvironmentRating;
    public T mAppRating;
    public T mDefaultRating;
    public T mWarningLevel;
    public boolean mTrustedEnvironment;

    public long mTimeConstrainedStart;
    public long mTimeConstrainedEnd;
    public T mTimeConstrainedRating;

    /**
     * The available ratings MUST be sorted in order of level, with the minimum rating first.
     */
    public T[] mValues;

    /**
     * Default constructor.
     * @param values A value set to build ratings from, sorted in order of level, with the minimum rating first.
     */
    public ContentRatingManager(T[] values)  {
        // Empty values are rejected because the defaults below are taken from the first and last
        // entries.
        if (values.length == 0) {
            throw new IllegalArgumentException("Cannot initialize ContentRatingManager with empty values");
        }
        mValues = values;
        // With values [A, B, C]: trusted max A, non-trusted max C, app rating C, default A. The
        // app rating starts at the maximum so it restricts nothing until changed.
        mMaxTrustedEnvironmentRating = values[0];
        mMaxNonTrustedEnvironmentRating = values[values.length-1];
        mAppRating = mMaxNonTrustedEnvironmentRating;
        mDefaultRating = values[0];
        mWarningLevel = null;
    }

    /**
     * Gets the {@link ContentRating}-derived instance matching the code.
     * @param code The code
     * @return The {@link ContentRating}-derived instance
     */
    public T getContentRatingfromCode(String code) {
        return getContentRatingfromCode(code, mDefaultRating);
    }

    /**
     * Gets the {@link ContentRating}-derived instance matching the code.
     * @param code The code
     * @param defaultRating The returned rating if no other match is found
     * @return The {@link ContentRating}-derived instance
     */
    public T getContentRatingfromCode(String code, T defaultRating) {
        for (T rating : mValues) {
            String ratingCode = rating.getCode();
            // A null code matches no rating and yields the default; codes are compared
            // case-sensitively.
            if (ratingCode.equals(code)) {
                return rating;
            }
        }

        return defaultRating;
    }

    /**
     * Retrieves the best {@link ContentRating}-derived object available on the current device.
     * This is the minimum of the max rating for the current situation (trusted/non-trusted environment) and
     * the app rating.
     * @return The rating
     */
    public T getRating() {
        T maxDeviceRating = mTrustedEnvironment ?
                mMaxTrustedEnvironmentRating : mMaxNonTrustedEnvironmentRating;
        // Takes the lower bound: if the app rating can access the device maximum, the device
        // maximum applies, otherwise the app rating does.
        T maxAccessibleRating = mAppRating.isAtLeast(maxDeviceRating) ? maxDeviceRating : mAppRating;
        return maxAccessibleRating;
    }

    /**
     * Checks if the content can be accessed with the current rating. This takes into account the
     * max rating for the current situation (trusted/non-trusted environment), the app rating and the
     * time constraint if any.
     *
     * @param content The {@link RatedContent}
     * @return true if the content can be accessed, false otherwise.
     */
    @SuppressWarnings("unchecked")
    public boolean canAccessContentNow(RatedContent content) {
        boolean canAccess = false;
        if (content != null) {
            T contentRating = (T) content.getContentRating();
            if (contentRating == null) {
                // Unrated content is judged as the default rating.
                contentRating = mDefaultRating;
            }
            canAccess = getRating().isAtLeast(contentRating) && !isTimeConstrained(contentRating);
        }

        return canAccess;
    }

    /**
     * Checks if a content is time constrained. This takes into account the time constrained rating and period.
     * @param rating The content's rating
     * @return true if content is time constrained, false otherwise.
     */
    public boolean isTimeConstrained(T rating) {
        if (rating == null) {
            rating = mDefaultRating;
        }
        boolean isTimeConstrained = false;
        // Only ratings that can access the time-constrained rating are restricted; with no
        // constrained rating nothing is.
        if (mTimeConstrainedRating != null && rating.isAtLeast(mTimeConstrainedRating)) {
            Calendar now = TimeProvider.localCalendarNow();
            // Start, end and now are minutes of the local day, both ends inclusive; 14:30 gives
            // 870.
            long minuteOfDay = now.get(Calendar.HOUR_OF_DAY) * 60L + now.get(Calendar.MINUTE);

            // Start 360 and end 1200 cover 06:00 to 20:00 in one day; otherwise the period wraps
            // midnight, so start 1320 and end 360 cover 22:00 to 06:00.
            if (mTimeConstrainedStart <= mTimeConstrainedEnd) {
                isTimeConstrained = minuteOfDay >= mTimeConstrainedStart &&
                        minuteOfDay <= mTimeConstrainedEnd;
            } else {
                isTimeConstrained = minuteOfDay >= mTimeConstrainedStart ||
                        minuteOfDay <= mTimeConstrainedEnd;
            }
        }
        return isTimeConstrained;
    }

    /**
     * Formats minutes to hours (0-24) and minutes.
     * @param minutes The minutes
     */
    public final String formatTime(long minutes) {
        // 1290 gives "21:30" and 1440 gives "24:00".
        return String.format(Locale.getDefault(), "%02d:%02d", minutes / 60, minutes % 60);
    }

    /**
     * Returns the allowed medias range, formated according to the current locale. The end is inclusive.
     * @param context The current context
     * @return The allowed range
     */
    public String getTimeConstrainedAllowedRange(Context context) {
        // The allowed window is the complement of the constrained one, so it runs from the
        // constrained end to the constrained start.
        return  context.getString(R.string.contentRating_timeConstrainedRange_text, formatTime(mTimeConstrainedEnd), formatTime(mTimeConstrainedStart));
    }

    /**
     * Checks if the warning should be shown. If a level is set and if the content's rating is higher
     * or equal, then this will return true.
     * @param contentRating The content's rating
     * @return true if rating is above or equal to warning level, false otherwise
     */
    public boolean shouldShowWarning(T contentRating) {
        if (contentRating == null) {
            contentRating = mDefaultRating;
        }
        // Warns only for a rating of the same concrete class as the warning level with an index at
        // least as high; a null warning level never warns.
        return mWarningLevel != null && contentRating.getClass() == mWarningLevel.getClass() && contentRating.getIndex() >= mWarningLevel.getIndex();
    }
}
