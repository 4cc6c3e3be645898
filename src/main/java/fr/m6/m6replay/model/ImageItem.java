/*
 * Base for parcelable models that carry images keyed by role, answering every image lookup from
 * one collection. In a subclass's Parcel layout the image collection must come first, since the
 * Parcel constructor reads it before anything else.
 */
package fr.m6.m6replay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.obnomex.feature.cast.domain.helper.Image;
import fr.m6.m6replay.model.replay.ImageCollectionImpl;

import replay.filters.Imageable;

import java.util.Map;

import text.slug.ParcelHelper;

public abstract class ImageItem implements Imageable, Parcelable, Item
{
    public ImageCollectionImpl images;

    public final Image getImage(Image.Role role)
    {
        return images.getImage(role);
    }

    @Override
    public Map<Image.Role, Image> getImages() {
        return images.images;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public Image getMainImage()
    {
        return images.getMainImage();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        ParcelHelper.writeNullableParcelable(dest, flags, images);
    }

    public ImageItem() {
        images = new ImageCollectionImpl();
    }

    /**
     * Reads only the images; a subclass must read its own fields after this, in the order its
     * writeToParcel wrote them.
     */
    public ImageItem(Parcel in)
    {
        images = ParcelHelper.readParcelable(in, ImageCollectionImpl.CREATOR);
    }
}
