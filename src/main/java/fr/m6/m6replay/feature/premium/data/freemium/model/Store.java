/*
 * Holds one store's offer for a pack: price and currency, a reference and a duration, plus the
 * store-side fields filled through the setters, such as the store product id, target price and
 * minimum app version. It travels between components as a Parcelable whose writer and reader share
 * one positional field order. The public fields and the setters reach the same state, so either
 * way of filling it gives the same parcel.
 */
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

    /**
     * A separate field from storeId; setId writes this one, and both are parcelled.
     */
    public int id;

    public String title;

    public String code;

    public String storeProductId;

    public double targetPrice;

    public long appMinVersion;

    public String type;

    public Store() {}

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Writes the code field, although the method name says store code.
     */
    public void setStoreCode(String code) {
        this.code = code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStoreProductId() {
        return storeProductId;
    }

    public void setStoreProductId(String storeProductId) {
        this.storeProductId = storeProductId;
    }

    public void setTargetPrice(double targetPrice) {
        this.targetPrice = targetPrice;
    }

    public long getAppMinVersion() {
        return appMinVersion;
    }

    public void setAppMinVersion(long appMinVersion) {
        this.appMinVersion = appMinVersion;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Parcel fields are positional. The reading constructor must consume storeId, currency, label,
     * price, reference, duration and then the parsed store fields in this exact order, so a new
     * field goes into both.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(storeId);
        dest.writeString(currency);
        dest.writeString(label);
        // price and targetPrice go out as doubles and come back through readDouble, so their
        // values round-trip unchanged.
        dest.writeDouble(price);
        dest.writeString(reference);
        dest.writeLong(duration);
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(code);
        dest.writeString(storeProductId);
        dest.writeDouble(targetPrice);
        dest.writeLong(appMinVersion);
        dest.writeString(type);
    }

    /**
     * Each slot must also keep its type, int, String, double or long, because Parcel does not tag
     * values; reading a long where a double was written shifts every later field.
     */
    public Store(Parcel in) {
        storeId = in.readInt();
        currency = in.readString();
        label = in.readString();
        price = in.readDouble();
        reference = in.readString();
        duration = in.readLong();
        id = in.readInt();
        title = in.readString();
        code = in.readString();
        storeProductId = in.readString();
        targetPrice = in.readDouble();
        appMinVersion = in.readLong();
        type = in.readString();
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
