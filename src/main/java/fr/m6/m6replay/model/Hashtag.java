/*
 * Models a hashtag entry with colors, a menu flag, a sort position and images, and moves it
 * between Android components as a Parcel. Instances are filled either through setters on an empty
 * object or by createHomeHashtag, which builds a fixed home entry. writeToParcel and the private
 * Parcel constructor handle the same eight fields in the same order, because a Parcel is read back
 * positionally. Image lookups are delegated to the owned ImageCollectionImpl.
 */
package fr.m6.m6replay.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.obnomex.feature.cast.domain.helper.Image;
import com.sollevia.common.util.ParcelUtils;

import hu.welnovik.android.rtlmost.R;
import replay.filters.Imageable;
import fr.m6.m6replay.model.replay.ImageCollectionImpl;

import java.util.Locale;
import java.util.Map;

/**
 * Hashtag that can be passed through a Parcel. Its images are held by an ImageCollectionImpl and
 * served through the Imageable methods.
 */
public class Hashtag implements Parcelable, Imageable {
    private long mId;

    private String mTitle;

    private String mCode;

    private int mColor;

    private int mBgColor;

    private boolean mMenu;

    private int mSortIndex;

    private ImageCollectionImpl mImageCollection;

    /**
     * Starts with an empty image collection, so the image getters have a collection to query
     * before any images are added.
     */
    public Hashtag() {
        mImageCollection = new ImageCollectionImpl();
    }

    /**
     * Builds the home entry: id and sort index are both -1, the title comes from the
     * home_folder_title string resource, the code is "accueil" and the menu flag is on, while both
     * colors come from the caller.
     */
    public static Hashtag createHomeHashtag(Context context, int color, int bgColor) {
        Hashtag hashtag = new Hashtag();
        hashtag.setId(-1);
        hashtag.setTitle(context.getResources().getString(R.string.home_folder_title));
        hashtag.setCode("accueil");
        hashtag.setColor(color);
        hashtag.setBgColor(bgColor);
        hashtag.setMenu(true);
        hashtag.setSortIndex(-1);
        return hashtag;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getBgColor() {
        return mBgColor;
    }

    public void setBgColor(int bgColor) {
        mBgColor = bgColor;
    }

    public boolean isMenu() {
        return mMenu;
    }

    public void setMenu(boolean menu) {
        mMenu = menu;
    }

    public int getSortIndex() {
        return mSortIndex;
    }

    public void setSortIndex(int sortIndex) {
        mSortIndex = sortIndex;
    }

    /**
     * Prefixes "#" to the title and falls back to the code when the title is null or empty; for
     * example, title "" with code "foot" gives "#foot". Locale.US keeps the formatting independent
     * of the device locale.
     */
    public String getDisplayTitle() {
        String title;
        if (!TextUtils.isEmpty(mTitle)) {
            title = mTitle;
        } else {
            title = mCode;
        }
        return String.format(Locale.US, "#%s", title);
    }

    @Override
    public Map<Image.Role, Image> getImages() {
        return mImageCollection.getImages();
    }

    @Override
    public Image getMainImage() {
        // The main image is whatever the collection holds under the VIGNETTE role, passed through
        // unchanged.
        return mImageCollection.getImage(Image.Role.VIGNETTE);
    }

    // Parcelable implementation

    public static Parcelable.Creator<Hashtag> CREATOR = new Parcelable.Creator<Hashtag>() {

        @Override
        public Hashtag createFromParcel(Parcel in) {
            return new Hashtag(in);
        }

        @Override
        public Hashtag[] newArray(int size) {
            return new Hashtag[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one side without
     * the other shifts every later value. The boolean goes through ParcelUtils on both sides so
     * its encoding matches.
     */
    private Hashtag(Parcel in) {
        mId = in.readLong();
        mTitle = in.readString();
        mCode = in.readString();
        mColor = in.readInt();
        mBgColor = in.readInt();
        mMenu = ParcelUtils.readBooleanValue(in);
        mSortIndex = in.readInt();
        mImageCollection = in.readParcelable(ImageCollectionImpl.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeString(mTitle);
        dest.writeString(mCode);
        dest.writeInt(mColor);
        dest.writeInt(mBgColor);
        ParcelUtils.writeBooleanValue(dest, mMenu);
        dest.writeInt(mSortIndex);
        // Written last to match the final readParcelable call in the constructor, which uses
        // ImageCollectionImpl's class loader to rebuild it.
        dest.writeParcelable(mImageCollection, flags);
    }
}
