/*
 * Models a purchasable pack with its validity window, type, products and per-store offers, and
 * passes it between Android components as a Parcelable. Identity rests on packId alone, so equals
 * and hashCode ignore every other field. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, and nests Product and Store through their own parcel code.
 */
package fr.m6.m6replay.feature.premium.data.freemium.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import text.slug.ParcelHelper;

public class Pack implements Parcelable {
    /**
     * Each pack kind carries the code matched by fromCode and whether it is recurring.
     */
    public enum Type {
        MONTHLY("monthly", true),
        BIANNUAL("biannual", true),
        LIFETIME("lifetime", false),
        CONSUMABLE("consumable", false);

        private boolean mIsRecurring;
        private String mCode;

        private Type(String code, boolean isRecurring) {
            mCode = code;
            mIsRecurring = isRecurring;
        }

        /**
         * Matches case-insensitively, so "MONTHLY" and "monthly" both give MONTHLY. An unknown or
         * null code gives null, since equalsIgnoreCase returns false for null, so callers must
         * handle a null type.
         */
        public static Type fromCode(String code) {
            for (Type type : values()) {
                if (type.mCode.equalsIgnoreCase(code)) {
                    return type;
                }
            }
            return null;
        }

        public final boolean isRecurring() {
            return mIsRecurring;
        }
    }

    public int packId;

    public String label;

    public String code;

    public String description;

    public long validFrom;

    public long validUntil;

    public Type type;

    public List<Product> products;

    public Map<String, Store> stores;

    /**
     * Starts with an empty list and map so getProducts and parcelling work before anything is
     * added.
     */
    public Pack() {
        products = new ArrayList<>();
        stores = new HashMap<>();
    }

    /**
     * Shallow copy: products and stores are the same list and map objects as in the source, so
     * adding a product to one pack also changes the other.
     */
    public Pack(Pack pack) {
        packId = pack.packId;
        label = pack.label;
        code = pack.code;
        description = pack.description;
        validFrom = pack.validFrom;
        validUntil = pack.validUntil;
        type = pack.type;
        products = pack.products;
        stores = pack.stores;
    }

    @Override
    public final boolean equals(Object object) {
        // Equal when it is the same instance, or the same concrete class with the same packId; a
        // subclass instance never equals a Pack.
        boolean equals = this == object;
        if (!equals && object != null && getClass() == object.getClass()) {
            Pack pack = (Pack) object;
            equals = packId == pack.packId;
        }
        return equals;
    }

    @Override
    public final int hashCode() {
        return packId;
    }

    /**
     * Read-only view over the live list: later changes to products show through it, but callers
     * cannot add or remove through it.
     */
    public final List<Product> getProducts() {
        return Collections.unmodifiableList(products);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The order is packId, code, label, description, the two times, type, products, stores
        // (code comes before label here). Pack(Parcel) reads in the same order, so a new field
        // must go into both at the same position.
        dest.writeInt(packId);
        dest.writeString(code);
        dest.writeString(label);
        dest.writeString(description);
        dest.writeLong(validFrom);
        dest.writeLong(validUntil);
        ParcelHelper.writeEnum(dest, type);
        dest.writeList(products);
        dest.writeMap(stores);
    }

    public Pack(Parcel in) {
        packId = in.readInt();
        code = in.readString();
        label = in.readString();
        description = in.readString();
        validFrom = in.readLong();
        validUntil = in.readLong();
        type = ParcelHelper.readEnum(in, Type.class);
        // Fresh containers are created first because readList and readMap add into the collection
        // they are given; the class loaders let the Parcel rebuild Product and Store items.
        products = new ArrayList<>();
        in.readList(products, Product.class.getClassLoader());
        stores = new HashMap<>();
        in.readMap(stores, Store.class.getClassLoader());
    }

    public static final Creator<Pack> CREATOR = new Creator<Pack>() {
        @Override
        public Pack createFromParcel(Parcel in) {
            return new Pack(in);
        }

        @Override
        public Pack[] newArray(int size) {
            return new Pack[size];
        }
    };
}
