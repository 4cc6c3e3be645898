/*
 * Models a replay media item with its clips, services, program, images, rating and premium data.
 * Duration, watched time, progress, availability and expiry are derived from the clip list and end
 * time. Identity rests on mediaId alone. Parcelling writes fields in one fixed order that the
 * Parcel constructor reads back, with the rating stored as its code. Premium questions are
 * delegated to PremiumContentHelper, and image questions to ImageCollectionImpl.
 */
package fr.m6.m6replay.model.replay;

import app.data.ServerClock;

import app.policy.ContentRatingInitializer;

import android.os.Parcel;
import android.os.Parcelable;

import com.obnomex.feature.premium.domain.offer.model.Offer;
import fr.m6.m6replay.feature.premium.data.freemium.model.Product;
import fr.m6.m6replay.helper.PremiumContentHelper;
import com.obnomex.feature.cast.domain.helper.Image;
import fr.m6.m6replay.model.Hashtag;
import fr.m6.m6replay.model.Item;
import fr.m6.m6replay.model.PremiumContent;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.rating.ContentRating;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import replay.filters.Imageable;

import app.progress.Progressable;

import media.RatingHolder;

import text.slug.ParcelHelper;

public class Media implements RatingHolder<ContentRating>, Item, Imageable, Progressable, PremiumContent, Parcelable {
    public String mediaId;
    public List<Service> services;
    public List<Clip> clips;
    public Program program;
    public String title;
    public ImageCollectionImpl images;
    public String summary;
    public String link;
    // Set by MediaParser; not parcelled.
    public String code;
    public Service mainService;
    public Type type;
    public ContentRating rating;
    public long totalDuration;
    public long endTime;
    public boolean playable;
    public boolean visible;
    public PremiumContentHelper premiumHelper;
    public RelatedContent relatedContent = null;
    // Set by MediaParser from the "tags" array; not parcelled.
    public List<Hashtag> hashtags = new ArrayList<>();

    /**
     * Defaults are empty images, services, clips and premium helper, with both playable and
     * visible true, so the derived getters can run on a freshly built item.
     */
    public Media() {
        images = new ImageCollectionImpl();
        services = new ArrayList<>();
        clips = new ArrayList<>();
        premiumHelper = new PremiumContentHelper();
        playable = true;
        visible = true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Media media = (Media) o;

        // Two items are equal when their mediaId strings match or both are null; every other field
        // is ignored, and hashCode follows the same rule.
        return mediaId != null ? mediaId.equals(media.mediaId) : media.mediaId == null;
    }

    @Override
    public int hashCode() {
        return mediaId != null ? mediaId.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mediaId);
        ParcelHelper.writeNullableParcelable(dest, flags, images);
        // An unset rating is written as the default rating's code. Reading maps the code back
        // through ContentRatingInitializer.
        dest.writeString(getRating().getCode());
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(link);
        ParcelHelper.writeEnum(dest, type);
        ParcelHelper.writeNullableParcelable(dest, flags, mainService);
        ParcelHelper.writeNullableParcelable(dest, flags, program);
        dest.writeLong(totalDuration);
        dest.writeTypedList(services);
        dest.writeTypedList(clips);
        dest.writeLong(endTime);
        // Booleans go over as 1 or 0; the reader treats only 1 as true.
        dest.writeInt(playable ? 1 : 0);
        dest.writeInt(visible ? 1 : 0);
        ParcelHelper.writeNullableParcelable(dest, flags, premiumHelper);
        ParcelHelper.writeNullableParcelable(dest, flags, relatedContent);
    }

    /**
     * Field initializers still run here, so hashtags is a fresh empty list and code stays null
     * after unparcelling.
     */
    public Media(Parcel in) {
        mediaId = in.readString();
        images = ParcelHelper.readParcelable(in, ImageCollectionImpl.CREATOR);
        rating = ContentRatingInitializer.manager.findRatingOrDefault(in.readString());
        title = in.readString();
        summary = in.readString();
        link = in.readString();
        type = ParcelHelper.readEnum(in, Type.class);
        mainService = ParcelHelper.readParcelable(in, Service.CREATOR);
        program = ParcelHelper.readParcelable(in, Program.CREATOR);
        totalDuration = in.readLong();
        services = in.createTypedArrayList(Service.CREATOR);
        clips = in.createTypedArrayList(Clip.CREATOR);
        endTime = in.readLong();
        playable = in.readInt() == 1;
        visible = in.readInt() == 1;
        premiumHelper = ParcelHelper.readParcelable(in, PremiumContentHelper.CREATOR);
        relatedContent = ParcelHelper.readParcelable(in, RelatedContent.CREATOR);
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };

    @Override
    public ContentRating getRating() {
        return rating != null ? rating : ContentRatingInitializer.manager.defaultRating;
    }

    public List<Hashtag> getHashtags() {
        return hashtags;
    }

    public Service getMainService() {
        // Falls back to the first entry of services when no main service is set, and to null when
        // that list is empty too.
        if (mainService != null) {
            return mainService;
        } else if (services.size() > 0) {
            return services.get(0);
        }
        return null;
    }

    public final long getProgramId() {
        // 0 stands for no program.
        return program != null ? program.programId : 0L;
    }

    public Clip getFirstClip() {
        return !clips.isEmpty() ? clips.get(0) : null;
    }

    public int getClipCount() {
        return clips.size();
    }

    public long getDuration() {
        long duration = totalDuration;

        // Without a known total duration, fall back to the sum of the clip durations
        if (duration <= 0) {
            // For example, totalDuration 0 with clips of 300 and 600 gives 900.
            long clipsDuration = 0;
            for (Clip clip : clips) {
                clipsDuration += clip.duration;
            }
            duration = clipsDuration;
        }

        return duration;
    }

    public long getWatchedDuration() {
        long watchedDuration = 0;

        // Walks clips in order, adding each position, and stops after the first clip not watched
        // to its end. With durations 100, 200, 300 and positions 100, 50, 300, the result is 150
        // and the third clip is never reached.
        for (int i = 0; i < clips.size(); i++) {
            Clip clip = clips.get(i);

            long position = clip.getPosition();
            watchedDuration += position;

            if (position < clip.getDuration()) {
                break;
            }
        }

        return watchedDuration;
    }

    public int getProgress() {
        long position = 0L;
        for (int i = 0; i < clips.size(); i++) {
            Clip clip = clips.get(i);

            // A clip watched up to 95% counts as fully watched
            if (clip.getProgressPercent() >= 95) {
                position += clip.getDuration();
            } else {
                position += clip.getPosition();
            }
        }

        // Example: two 500 clips, the first at 96% and the second at position 100, give (500 +
        // 100) * 100 / 1000 = 60. A zero duration yields 0 instead of dividing, and the result is
        // clamped to 0..100.
        long percent = getDuration() > 0 ? (position * 100L) / getDuration() : 0;
        return (int) Math.max(Math.min(percent, 100), 0);
    }

    public final boolean isAvailable() {
        // An item is available only when it is not expired, is playable, has at least one clip and
        // every clip has at least one asset.
        if (isExpired() || !playable) {
            return false;
        }
        for (Clip clip : clips) {
            if (clip.assets.isEmpty()) {
                return false;
            }
        }
        return getClipCount() > 0;
    }

    /**
     * Not playable although the user holds a product that covers it, as the legacy clip items
     * (AbstractClipsMediaItem) tell a temporary outage from a missing right.
     */
    public final boolean isTemporarilyUnavailable() {
        return !playable && isPremium();
    }

    public final boolean isInProgressRange() {
        // A null type is never in range; only LONG accepts a progress, and only strictly between 5
        // and 95.
        return type != null && type.matchesProgress(getProgress());
    }

    public final boolean isExpired() {
        // An endTime of 0 or less means no expiry; otherwise it is compared with ServerClock's
        // time.
        return endTime > 0 && ServerClock.currentTimeMillis() >= endTime;
    }

    public final boolean isPlaylist() {
        // A PLAYLIST with a single clip is not treated as a playlist.
        return type == Type.PLAYLIST && getClipCount() > 1;
    }

    @Override
    public Image getMainImage() {
        // Picks the VIGNETTE image by role, unlike ImageCollectionImpl.getMainImage, which takes
        // its first entry; null when no vignette is set.
        return images.getImage(Image.Role.VIGNETTE);
    }

    @Override
    public Map<Image.Role, Image> getImages() {
        return images.getImages();
    }

    @Override
    public boolean isOfferRequired() {
        // The premium checks below all delegate to premiumHelper, which must be non-null; the
        // default constructor sets one.
        return premiumHelper.isPurchasable();
    }

    @Override
    public boolean isPremium() {
        return premiumHelper.hasPurchasedProduct();
    }

    @Override
    public boolean isSubscriptionRequired() {
        return premiumHelper.hasProducts();
    }

    @Override
    public List<Product> getProducts() {
        return premiumHelper.getProducts();
    }

    @Override
    public List<Offer> getOffers() {
        return premiumHelper.getOffers();
    }

    public long getMaxProductValue() {
        // Largest product end time across clips, skipping clips without a product; starting from 0
        // means no products, or only negative end times, give 0.
        long maxValue = 0;

        for (Clip clip : clips) {
            Clip.Product product = clip.product;
            if (product != null) {
                maxValue = Math.max(maxValue, product.endTime);
            }
        }

        return maxValue;
    }

    /**
     * Each media type has a code, a stats error value and a flag for whether login is enforced,
     * and decides for itself whether a progress counts as in progress.
     */
    public enum Type {
        LONG("vi", "longform", true) {
            @Override
            public boolean matchesProgress(int progress) {
                return progress > 5 && progress < 95;
            }
        },
        SHORT("vc", "shortform", false) {
            @Override
            public boolean matchesProgress(int progress) {
                return false;
            }
        },
        /**
         * Shares the stats error value of SHORT.
         */
        INSTANT("ci", "shortform", false) {
            @Override
            public boolean matchesProgress(int progress) {
                return false;
            }
        },
        PLAYLIST("playlist", "playlist", true) {
            @Override
            public boolean matchesProgress(int progress) {
                return false;
            }
        };

        private final String mCode;
        private final boolean mEnforceLogin;
        private final String mStatsErrorValue;

        Type(String code, String statsErrorValue, boolean enforceLogin) {
            mCode = code;
            mStatsErrorValue = statsErrorValue;
            mEnforceLogin = enforceLogin;
        }

        public abstract boolean matchesProgress(int progress);

        /**
         * Case-insensitive match on the code; no match, including a null code, returns null.
         */
        public static Type findByCode(String code) {
            for (Type type : values()) {
                if (type.getCode().equalsIgnoreCase(code)) {
                    return type;
                }
            }
            return null;
        }

        public String getCode() {
            return mCode;
        }

        public boolean isLoginEnforced() {
            return mEnforceLogin;
        }
    }
}
