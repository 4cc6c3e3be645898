/*
 * Holds at most one Image per Image.Role and parcels them as a count followed by role and image
 * pairs. The Parcel constructor reads the pairs back in the same order that writeToParcel writes
 * them, so the two must change together. Lookups go by role, while getMainImage takes whatever
 * entry sits first in the map.
 */
package fr.m6.m6replay.model.replay;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ArrayMap;

import com.obnomex.feature.cast.domain.helper.Image;

import java.util.Map;

import replay.filters.Imageable;

import text.slug.ParcelHelper;

public class ImageCollectionImpl implements Imageable, Parcelable {
    /**
     * Shared as is: getImages hands out this same map, so changes made through it alter this
     * collection.
     */
    public final ArrayMap<Image.Role, Image> images;

    public ImageCollectionImpl() {
        images = new ArrayMap<>();
    }

    public ImageCollectionImpl(Parcel in) {
        int imageCount = in.readInt();
        // Sized up front from the count written by writeToParcel.
        images = new ArrayMap<>(imageCount);
        for (int i = 0; i < imageCount; i++) {
            Image.Role role = ParcelHelper.readEnum(in, Image.Role.class);
            images.put(role, ParcelHelper.readParcelable(in, Image.CREATOR));
        }
    }

    public final Image getImage(Image.Role role) {
        return images.getOrDefault(role, null);
    }

    @Override
    public final Image getMainImage() {
        // Index 0 follows ArrayMap's internal ordering by key hash, not insertion order, so it
        // stands for no particular role; an empty map gives null.
        return images.isEmpty() ? null : images.valueAt(0);
    }

    @Override
    public Map<Image.Role, Image> getImages() {
        return images;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int imageCount = images.size();
        dest.writeInt(imageCount);
        for (int i = 0; i < imageCount; i++) {
            ParcelHelper.writeEnum(dest, images.keyAt(i));
            ParcelHelper.writeNullableParcelable(dest, flags, images.valueAt(i));
        }
    }

    public static final Parcelable.Creator<ImageCollectionImpl> CREATOR = new Parcelable.Creator<ImageCollectionImpl>() {
        @Override
        public ImageCollectionImpl createFromParcel(Parcel in) {
            return new ImageCollectionImpl(in);
        }

        @Override
        public ImageCollectionImpl[] newArray(int size) {
            return new ImageCollectionImpl[size];
        }
    };
}
