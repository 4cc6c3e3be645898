/*
 * Models one product of a pack, either content or a feature, as a Parcelable whose identity is
 * productId alone. writeToParcel and the Parcel constructor share a fixed field order, so the two
 * must change together.
 */
package fr.m6.m6replay.feature.premium.data.freemium.model;

import android.os.Parcel;
import android.os.Parcelable;

import text.slug.ParcelHelper;

public class Product implements Parcelable {

    public enum Type {
        CONTENT("content"),
        FEATURE("feature");

        private final String mCode;

        Type(String code) {
            mCode = code;
        }

        /**
         * Case-insensitive match on the type code; no match, or a null code, gives null.
         */
        public static Type fromCode(String code) {
            for (Type type : values()) {
                if (type.mCode.equalsIgnoreCase(code)) {
                    return type;
                }
            }
            return null;
        }

    }

    public int productId;

    public String code;

    public String label;

    public String description;

    public Type type;

    public Product() {}

    @Override
    public final boolean equals(Object object) {
        // Same instance, or same concrete class with an equal productId; other fields do not
        // count, and hashCode returns productId to stay consistent with this.
        boolean equals = this == object;
        if (!equals && object != null && getClass() == object.getClass()) {
            Product product = (Product) object;
            equals = productId == product.productId;
        }
        return equals;
    }

    @Override
    public final int hashCode() {
        return productId;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Written as productId, code, label, description, type, and mirrored exactly by
        // Product(Parcel).
        dest.writeInt(productId);
        dest.writeString(code);
        dest.writeString(label);
        dest.writeString(description);
        ParcelHelper.writeEnum(dest, type);
    }

    public Product(Parcel in) {
        productId = in.readInt();
        code = in.readString();
        label = in.readString();
        description = in.readString();
        type = ParcelHelper.readEnum(in, Type.class);
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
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
