/*
 * Models one broadcast slot on a live channel: its text, times, owning programme, service, images,
 * rating and premium data. Premium questions go to PremiumContentHelper and image lookups to
 * ImageCollectionImpl. Once this slot is no longer current, refresh swaps in the channel's current
 * slot from TvProgramCache. Two instances are equal when they cover the same times on the same
 * live label and service, whatever their text. writeToParcel and the Parcel constructor must share
 * one fixed field order.
 */
package fr.m6.m6replay.model.live;

import app.data.TvProgramCache;
import app.policy.ContentRatingInitializer;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.obnomex.feature.premium.domain.offer.model.Offer;
import fr.m6.m6replay.feature.premium.data.freemium.model.Product;
import fr.m6.m6replay.helper.PremiumContentHelper;
import com.obnomex.feature.cast.domain.helper.Image;
import fr.m6.m6replay.model.Item;
import fr.m6.m6replay.model.PremiumContent;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.ImageCollectionImpl;
import fr.m6.m6replay.model.replay.LiveInfo;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.model.replay.rating.ContentRating;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import replay.filters.Imageable;

import media.RatingHolder;

import text.slug.ParcelHelper;

public class TvProgram implements RatingHolder<ContentRating>, Item, Imageable, PremiumContent {
    /**
     * Shared default for intValues, so a new instance never has a null array. With length 0 it
     * holds nothing one instance could change for another.
     */
    public static final int[] EMPTY_INT_ARRAY = new int[0];

    public String title;
    public String subtitle;
    public String description;
    public long startTime;
    public long endTime;
    public Program program;
    public String label;
    public Service service;
    public ImageCollectionImpl images = new ImageCollectionImpl();
    public LiveInfo liveInfo;
    /**
     * Starts from the manager's default rating, so writeToParcel can call getCode even when no
     * rating was ever set.
     */
    public ContentRating rating = ContentRatingInitializer.manager.defaultRating;
    public int[] intValues = EMPTY_INT_ARRAY;
    public PremiumContentHelper premiumHelper = new PremiumContentHelper();

    public TvProgram() {
    }

    public long getProgramId() {
        // Returns 0 when there is no programme.
        return program != null ? program.programId : 0L;
    }

    public String getDescription() {
        // Joins the description and the programme genre with a newline, leaving out either one
        // when empty. "News" and "Talk" give "News\nTalk", a genre alone gives "Talk", and neither
        // gives an empty string.
        StringBuilder descriptionBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(description)) {
            descriptionBuilder.append(description);
        }
        if (program != null && !TextUtils.isEmpty(program.genre)) {
            if (descriptionBuilder.length() > 0) {
                descriptionBuilder.append('\n');
            }
            descriptionBuilder.append(program.genre);
        }
        return descriptionBuilder.toString();
    }

    /**
     * Once this programme has ended, reloads its channel's current one from the live feed
     * (TvProgramCache, by the channel code its liveInfo carries) and takes its values.
     */
    public void refresh() {
        if (liveInfo != null && !TvProgramCache.isProgramCurrent(this)) {
            TvProgram current = TvProgramCache.getTvProgramByCode(liveInfo.label);
            // Nothing changes when the cache has no slot for that code or returns this very
            // object.
            if (current != null && current != this) {
                // Fields are copied by reference, so afterwards both instances share the same
                // program, service, images, liveInfo, intValues and premiumHelper objects.
                title = current.title;
                subtitle = current.subtitle;
                description = current.description;
                startTime = current.startTime;
                endTime = current.endTime;
                program = current.program;
                label = current.label;
                service = current.service;
                images = current.images;
                liveInfo = current.liveInfo;
                rating = current.rating;
                intValues = current.intValues;
                premiumHelper = current.premiumHelper;
            }
        }
    }

    /**
     * The time from start to end, in the unit of both (milliseconds); 0 when they are equal.
     */
    public long getDuration() {
        // For example, start 1000 and end 4000 give 3000, and an end before the start gives a
        // negative value.
        return endTime - startTime;
    }

    @Override
    public Image getMainImage() {
        return images.getMainImage();
    }

    @Override
    public ContentRating getRating() {
        return rating;
    }

    @Override
    public Map<Image.Role, Image> getImages() {
        return images.images;
    }

    @Override
    public boolean isSubscriptionRequired() {
        // A subscription counts as required when the helper has any products, while isPremium asks
        // whether one of them is purchased.
        return premiumHelper.hasProducts();
    }

    @Override
    public boolean isPremium() {
        return premiumHelper.hasPurchasedProduct();
    }

    @Override
    @SuppressWarnings("AndroidApiChecker")
    public List<Product> getProducts() {
        return premiumHelper.getProducts();
    }

    @Override
    public boolean isOfferRequired() {
        // An offer counts as required when the helper reports the content as purchasable.
        return premiumHelper.isPurchasable();
    }

    @Override
    @SuppressWarnings("AndroidApiChecker")
    public List<Offer> getOffers() {
        return premiumHelper.getOffers();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        TvProgram other = (TvProgram) obj;

        // Title, description, images and rating play no part; only start, end, live label and
        // service decide equality.
        if (startTime != other.startTime) {
            return false;
        }

        if (endTime != other.endTime) {
            return false;
        }

        // A missing liveInfo counts as a null label, so two slots without liveInfo can still be
        // equal.
        String liveLabel = liveInfo != null ? liveInfo.label : null;
        String otherLiveLabel = other.liveInfo != null ? other.liveInfo.label : null;
        if (!Objects.equals(liveLabel, otherLiveLabel)) {
            return false;
        }

        return Objects.equals(service, other.service);
    }

    @Override
    public int hashCode() {
        // Hashes start, end and service, all of which equals compares. The live label is left out,
        // so equal objects still hash alike but slots with the same times and service on different
        // labels collide.
        int result = (int) (startTime ^ (startTime >>> 32));
        result = 31 * result + (int) (endTime ^ (endTime >>> 32));
        result = 31 * result + (service != null ? service.hashCode() : 0);
        return result;
    }

    @SuppressWarnings("AndroidApiChecker")
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(description);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        ParcelHelper.writeNullableParcelable(dest, flags, program);
        dest.writeString(label);
        ParcelHelper.writeNullableParcelable(dest, flags, service);
        // The rating is stored by its code and rebuilt with findRatingOrDefault, so rating must not be null
        // here.
        dest.writeString(rating.getCode());
        // From here the order must match the constructor exactly: images, liveInfo, intValues,
        // then premiumHelper.
        ParcelHelper.writeNullableParcelable(dest, flags, images);
        ParcelHelper.writeNullableParcelable(dest, flags, liveInfo);
        dest.writeIntArray(intValues);
        ParcelHelper.writeNullableParcelable(dest, flags, premiumHelper);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public TvProgram(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        description = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        program = ParcelHelper.readParcelable(in, Program.CREATOR);
        label = in.readString();
        service = ParcelHelper.readParcelable(in, Service.CREATOR);
        rating = ContentRatingInitializer.manager.findRatingOrDefault(in.readString());
        images = ParcelHelper.readParcelable(in, ImageCollectionImpl.CREATOR);
        liveInfo = ParcelHelper.readParcelable(in, LiveInfo.CREATOR);
        // createIntArray returns null when a null array was written, so intValues can be null
        // after unparcelling even though new instances start with EMPTY_INT_ARRAY.
        intValues = in.createIntArray();
        premiumHelper = ParcelHelper.readParcelable(in, PremiumContentHelper.CREATOR);
    }

    public static final Parcelable.Creator<TvProgram> CREATOR = new Parcelable.Creator<TvProgram>() {

        @Override
        public TvProgram createFromParcel(Parcel source) {
            return new TvProgram(source);
        }

        @Override
        public TvProgram[] newArray(int size) {
            return new TvProgram[size];
        }
    };
}
