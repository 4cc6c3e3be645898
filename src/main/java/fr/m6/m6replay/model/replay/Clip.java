/*
 * Models a playable video item with its metadata, assets, chapters, optional product and program,
 * and parcels it for passing between components. Playback state is not stored on the clip:
 * progress, position and watched duration are looked up in ProgramCache by mediaId on each call,
 * so they change as that cache changes. Type decides whether a clip may play from its watched
 * percentage, and Chapter works out per-chapter progress from the same cache entry. Parcel writes
 * and reads follow one fixed field order, so both sides must change together.
 */
package fr.m6.m6replay.model.replay;

import app.policy.ContentRatingInitializer;

import android.os.Parcel;
import android.os.Parcelable;

import app.data.ProgramCache;

import com.obnomex.feature.cast.domain.helper.Image;
import fr.m6.m6replay.model.ImageItem;
import fr.m6.m6replay.model.Item;
import fr.m6.m6replay.model.replay.rating.ContentRating;

import java.util.ArrayList;
import java.util.Map;

import profile.util.CacheEntry;

import replay.filters.Imageable;

import rating.RatedContent;

import text.slug.ParcelHelper;

public class Clip implements Item, Imageable, RatedContent, Parcelable {

    /**
     * Kind of clip, keyed by a short code; each constant delegates its playability check to the
     * matching Media.Type, and SHORT and INSTANT report the same stats value.
     */
    public enum Type {

        LONG("vi", "long_form", "longform", Asset.VideoContainer.M3U8) {
            @Override
            public final boolean acceptsProgress(int progress) {
                return Media.Type.LONG.matchesProgress(progress);
            }
        },

        SHORT("vc", "short_form", "shortform", Asset.VideoContainer.MP4) {
            @Override
            public final boolean acceptsProgress(int progress) {
                return Media.Type.SHORT.matchesProgress(progress);
            }
        },

        INSTANT("ci", "short_form", "shortform", Asset.VideoContainer.MP4) {
            @Override
            public final boolean acceptsProgress(int progress) {
                return Media.Type.INSTANT.matchesProgress(progress);
            }
        };

        private final String mCode;
        private final String mStatsValue;
        private final String mStatsErrorValue;
        private final Asset.VideoContainer mAllowedVideoContainer;

        Type(String code, String statsValue, String statsErrorValue, Asset.VideoContainer allowedVideoContainer) {
            mCode = code;
            mStatsValue = statsValue;
            mStatsErrorValue = statsErrorValue;
            mAllowedVideoContainer = allowedVideoContainer;
        }

        /**
         * Case-insensitive lookup; unlike the other enums here there is no fallback constant, so
         * an unknown or null code gives null and callers must handle it.
         */
        public static Type fromCode(String code) {
            for (Type value : values()) {
                if (value.mCode.equalsIgnoreCase(code)) {
                    return value;
                }
            }
            return null;
        }

        public final String getCode() {
            return mCode;
        }

        public final String getStatsValue() {
            return mStatsValue;
        }

        /**
         * Given a watched percentage in 0..100, tells whether a clip of this type can still be
         * played.
         */
        public abstract boolean acceptsProgress(int progress);
    }

    /**
     * A segment of a clip between two positions, sortable by start position.
     */
    public static class Chapter extends ImageItem implements Comparable {

        public enum Type {
            CHAPTER("chapter"),
            CREDITS("credits"),
            PLAYLIST("m6mp"),
            UNKNOWN("");

            private String mValue;

            private Type(String value) {
                mValue = value;
            }

            /**
             * A null or unmatched value gives UNKNOWN, never null.
             */
            public static Type fromValue(String value) {
                for (Type type : values()) {
                    if (type.mValue.equalsIgnoreCase(value)) {
                        return type;
                    }
                }

                return UNKNOWN;
            }
        }

        public long index;
        public long startPosition;
        public long endPosition;
        public String title;
        public Type type;

        public Chapter() {}

        /**
         * Percentage of this chapter watched: with start 1000, end 5000 and 2000 watched, 2000 *
         * 100 / 4000 = 50; a chapter of zero or negative length gives 0 and avoids dividing by
         * zero.
         */
        public final int getProgressPercent(Clip clip) {
            long duration = endPosition - startPosition;
            return duration > 0 ? (int) Math.max(Math.min(getWatchedDuration(clip) * 100 / (endPosition - startPosition), 100L), 0L) : 0;
        }

        /**
         * Watched time inside this chapter, taken from the clip's cached position and clamped to
         * the chapter length: with start 1000 and end 5000, position 3000 gives 2000, position 500
         * gives 0 and position 9000 gives 4000; no cache entry gives 0.
         */
        public final long getWatchedDuration(Clip clip) {
            CacheEntry cacheEntry = ProgramCache.getClip(clip.mediaId);

            if (cacheEntry == null) {
                return 0;
            }

            return Math.max(0L, Math.min(endPosition - startPosition, cacheEntry.position - startPosition));
        }

        @Override
        public final int compareTo(Object other) {
            // Uses the sign of the long difference instead of casting it to int, which could
            // overflow and flip the order for positions far apart.
            long diff = this.startPosition - ((Chapter) other).startPosition;

            return diff < 0 ? -1 : diff > 0 ? 1 : 0;
        }

        @Override
        public final Image getMainImage() {
            return getImage(Image.Role.VIGNETTE);
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(index);
            dest.writeLong(startPosition);
            dest.writeLong(endPosition);
            dest.writeString(title);
            ParcelHelper.writeEnum(dest, type);
        }

        public Chapter(Parcel in) {
            index = in.readLong();
            startPosition = in.readLong();
            endPosition = in.readLong();
            title = in.readString();
            // May be null when the parcel held no constant; the default constructor also leaves
            // type null.
            type = ParcelHelper.readEnum(in, Type.class);
        }

        public static final Creator<Chapter> CREATOR = new Creator<Chapter>() {
            @Override
            public Chapter createFromParcel(Parcel in) {
                return new Chapter(in);
            }

            @Override
            public Chapter[] newArray(int size) {
                return new Chapter[size];
            }
        };
    }

    /**
     * Purchasable item attached to a clip; its nine parcelled fields are written and read in the
     * same order.
     */
    public static class Product implements Parcelable {

        public long id;
        public String name;
        public String code;
        public String label;
        public String description;
        public int price;
        public int quantity;
        public long startTime;
        public long endTime;
        // Set by ClipParser; not parcelled.
        public String summary;

        public Product() {}

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeString(name);
            dest.writeString(code);
            dest.writeString(label);
            dest.writeString(description);
            dest.writeInt(price);
            dest.writeInt(quantity);
            dest.writeLong(startTime);
            dest.writeLong(endTime);
        }

        public Product(Parcel in) {
            id = in.readLong();
            name = in.readString();
            code = in.readString();
            label = in.readString();
            description = in.readString();
            price = in.readInt();
            quantity = in.readInt();
            startTime = in.readLong();
            endTime = in.readLong();
        }

        public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
            @Override
            public Product createFromParcel(Parcel in) {
                return new Product(in);
            }

            @Override
            public Product[] newArray(int size) {
                return new Product[size];
            }
        };
    }

    /**
     * Shared zero-length array used as the default for flags, so clips without flags allocate
     * nothing and no caller can change its contents.
     */
    public static final int[] EMPTY_INT_ARRAY = new int[0];

    public long mediaId;
    public String title = null;
    public ImageCollectionImpl images;
    public ContentRating contentRating;
    public String description;
    public String summary;
    public String url;
    public boolean live;
    public long duration;
    public Type type;
    public String category;
    public ArrayList<Asset> assets;
    public Program program;
    public int[] flags = EMPTY_INT_ARRAY;
    public ArrayList<Chapter> chapters;
    public Product product;
    public ExtraDataInfo extraData;
    public Long startDate;
    public Long endDate;

    /**
     * Starts with empty collections and the rating manager's default rating, so that manager must
     * be set up before any Clip is built; title and type stay null.
     */
    public Clip() {
        images = new ImageCollectionImpl();
        assets = new ArrayList<>();
        chapters = new ArrayList<>();
        contentRating = ContentRatingInitializer.manager.defaultRating;
        extraData = new ExtraDataInfo();
    }

    /**
     * False when the type is unknown; otherwise the type judges the current watched percentage.
     */
    public final boolean canPlay() {
        return type != null && type.acceptsProgress(getProgressPercent());
    }

    public final boolean hasPlaylistChapters() {
        Chapter chapter = chapters.size() > 0 ? chapters.get(0) : null;
        // True only when the first chapter is a playlist marker and at least one more chapter
        // follows; an empty list gives false.
        return chapter != null && chapter.type == Chapter.Type.PLAYLIST && chapters.size() > 1;
    }

    // Watched percentage from the cached playback entry, clamped to 0..100
    public final int getProgressPercent() {
        CacheEntry cacheEntry = ProgramCache.getClip(mediaId);

        if (cacheEntry == null || cacheEntry.duration <= 0) {
            return 0;
        }

        // Example: position 300 of duration 1200 gives 300 * 100 / 1200 = 25, and the clamp keeps
        // a position past the end at 100; a zero or negative duration has already returned 0
        // before the division.
        return (int) Math.max(Math.min(cacheEntry.position * 100 / cacheEntry.duration, 100L), 0L);
    }

    public final long getPosition() {
        CacheEntry cacheEntry = ProgramCache.getClip(mediaId);
        return cacheEntry != null ? cacheEntry.position : 0L;
    }

    public final long getDuration() {
        CacheEntry cacheEntry = ProgramCache.getClip(mediaId);
        // Prefers the duration recorded in the cache over the field, which is used only when the
        // clip has no cache entry.
        return cacheEntry != null ? cacheEntry.duration : duration;
    }

    @Override
    public final ContentRating getContentRating() {
        return contentRating;
    }

    @Override
    public final Map<Image.Role, Image> getImages() {
        return images.images;
    }

    @Override
    public final Image getMainImage() {
        return images.getImage(Image.Role.VIGNETTE);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mediaId);
        dest.writeString(title);
        ParcelHelper.writeNullableParcelable(dest, flags, images);
        // Only the rating code is written, and the reader maps it back through
        // findRatingOrDefault; contentRating must not be null here or getCode fails.
        dest.writeString(contentRating.getCode());
        dest.writeString(description);
        dest.writeString(summary);
        dest.writeString(url);
        dest.writeInt(live ? 1 : 0);
        dest.writeLong(duration);
        ParcelHelper.writeEnum(dest, type);
        dest.writeString(category);
        ParcelHelper.writeNullableParcelable(dest, flags, program);
        dest.writeTypedList(assets);
        // this.flags is the clip's int array, not the parcel flags parameter of this method.
        dest.writeIntArray(this.flags);
        dest.writeTypedList(chapters);
        ParcelHelper.writeNullableParcelable(dest, flags, product);
        ParcelHelper.writeNullableParcelable(dest, flags, extraData);
        ParcelHelper.writeNullableLong(dest, startDate);
        ParcelHelper.writeNullableLong(dest, endDate);
    }

    public Clip(Parcel in) {
        // Each read mirrors the write order of writeToParcel; moving or adding a field on one side
        // only shifts every later value.
        mediaId = in.readLong();
        title = in.readString();
        images = ParcelHelper.readParcelable(in, ImageCollectionImpl.CREATOR);
        contentRating = ContentRatingInitializer.manager.findRatingOrDefault(in.readString());
        description = in.readString();
        summary = in.readString();
        url = in.readString();
        // live travels as 1 or 0; any other int reads as false.
        live = in.readInt() == 1;
        duration = in.readLong();
        type = ParcelHelper.readEnum(in, Type.class);
        category = in.readString();
        program = ParcelHelper.readParcelable(in, Program.CREATOR);
        assets = in.createTypedArrayList(Asset.CREATOR);
        flags = in.createIntArray();
        chapters = in.createTypedArrayList(Chapter.CREATOR);
        product = ParcelHelper.readParcelable(in, Product.CREATOR);
        extraData = ParcelHelper.readParcelable(in, ExtraDataInfo.CREATOR);
        startDate = ParcelHelper.readNullableLong(in);
        endDate = ParcelHelper.readNullableLong(in);
    }

    public static final Creator<Clip> CREATOR = new Creator<Clip>() {
        @Override
        public Clip createFromParcel(Parcel in) {
            return new Clip(in);
        }

        @Override
        public Clip[] newArray(int size) {
            return new Clip[size];
        }
    };
}
