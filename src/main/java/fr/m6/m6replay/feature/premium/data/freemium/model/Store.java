package fr.m6.m6replay.feature.premium.data.freemium.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Store implements Parcelable {

    public int storeId;

    public String name;

    public String currency;

    public String label;

    public double price;

    public String reference;

    public long duration;

    public Store() {}

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Parcel fields are positional. The reading constructor must consume storeId, currency, label,
     * price, reference and duration in this exact order, so a new field goes into both.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(storeId);
        dest.writeString(currency);
        dest.writeString(label);
        dest.writeDouble(price);
        dest.writeString(reference);
        dest.writeLong(duration);
    }

    public Store(Parcel in) {
        storeId = in.readInt();
        currency = in.readString();
        label = in.readString();
        price = in.readDouble();
        reference = in.readString();
        duration = in.readLong();
    }

    public static final Creator<Store> CREATOR = new Creator<Store>() {
        @Override
        public Store createFromParcel(Parcel in) {
            return new Store(in);
        }

        @Override
        public Store[] newArray(int size) {
            return new Store[size];
        }
    };
}
