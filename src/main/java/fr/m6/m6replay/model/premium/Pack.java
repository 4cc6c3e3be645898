/*
 * Holds one premium offer: its id, texts, validity window, billing type, products and keyed
 * stores, and moves it between Android components as a Parcelable. Equality and hashing use only
 * mId, so two packs with the same id match in sets and maps even when their other fields differ.
 * The Parcel constructor reads the fields in exactly the order that writeToParcel writes them.
 */
package fr.m6.m6replay.model.premium;

import android.os.Parcel;
import android.os.Parcelable;

import com.sollevia.common.util.ParcelUtils;

import fr.m6.m6replay.feature.premium.data.freemium.model.Product;
import fr.m6.m6replay.feature.premium.data.freemium.model.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Pack implements Parcelable {
    /**
     * Each type carries a code string and a flag for whether it renews: MONTHLY and BIANNUAL
     * recur, while LIFETIME and CONSUMABLE do not.
     */
    public enum Type {
        MONTHLY("monthly", true),
        BIANNUAL("biannual", true),
        LIFETIME("lifetime", false),
        CONSUMABLE("consumable", false);

        public String mCode;
        public boolean mIsRecurring;

        Type(String code, boolean isRecurring) {
            mCode = code;
            mIsRecurring = isRecurring;
        }
    }

    public int mId;
    public String mTitle;
    public String mCode;
    public String mDescription;
    public List<Product> mProducts;
    public Map<String, Store> mStores;
    public long mStartDate;
    public long mEndDate;
    public Type mType;

    /**
     * A new pack starts with an empty product list and store map rather than null.
     */
    public Pack() {
        mProducts = new ArrayList<>();
        mStores = new HashMap<>();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Pack.class != o.getClass()) return false;

        Pack pack = (Pack) o;

        if (mId != pack.mId) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return mId;
    }

    public List<Product> getProducts() {
        // A read-only view over the live list. Later changes to mProducts show through it, but
        // callers cannot modify the list.
        return Collections.unmodifiableList(mProducts);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mTitle);
        dest.writeString(mCode);
        dest.writeString(mDescription);
        dest.writeLong(mStartDate);
        dest.writeLong(mEndDate);
        ParcelUtils.writeEnum(dest, mType);
        // Products and stores are written last and rely on their own parcel support. Reading them
        // back needs the matching class loaders.
        dest.writeList(mProducts);
        dest.writeMap(mStores);
    }

    /**
     * Any change to the write order in writeToParcel must be mirrored here, or fields will be read
     * from the wrong positions.
     */
    public Pack(Parcel in) {
        mId = in.readInt();
        mTitle = in.readString();
        mCode = in.readString();
        mDescription = in.readString();
        mStartDate = in.readLong();
        mEndDate = in.readLong();
        mType = ParcelUtils.readEnum(in, Type.class);
        mProducts = new ArrayList<>();
        in.readList(mProducts, Product.class.getClassLoader());
        mStores = new HashMap<>();
        in.readMap(mStores, Store.class.getClassLoader());
    }

    public static final Parcelable.Creator<Pack> CREATOR = new Parcelable.Creator<Pack>() {
        @Override
        public Pack createFromParcel(Parcel source) {
            return new Pack(source);
        }

        @Override
        public Pack[] newArray(int size) {
            return new Pack[size];
        }
    };
}
