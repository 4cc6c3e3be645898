/*
 * Records one subscription: its reference, pack code, status and active flag, its start, end,
 * renew and cancel times, and the store code, order id and store-side dates. It is parcelled field
 * by field, with the writer and the reading constructor kept in lockstep.
 */
package fr.m6.m6replay.feature.premium.data.freemium.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Subscription implements Parcelable {

    public String reference;

    /**
     * Links the subscription to a pack by its code rather than by packId.
     */
    public String packCode;
    public String status;
    public boolean active;
    public long startTime;
    public long endTime;
    public long renewTime;
    public long cancelTime;

    public String storeCode;
    public String orderId;
    public long expiresAt;
    public long purchaseAt;
    public long lastValidationAt;
    public long lastPurchaseAt;

    public Subscription() {}

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Order is reference, packCode, status, active, the four times, then the store code, the
     * order id and the four parsed dates. The reading constructor must mirror it.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reference);
        dest.writeString(packCode);
        dest.writeString(status);
        // active is stored as an int, 1 for true and 0 for false; the reader maps only 1 back to
        // true.
        dest.writeInt(active ? 1 : 0);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeLong(renewTime);
        dest.writeLong(cancelTime);
        dest.writeString(storeCode);
        dest.writeString(orderId);
        dest.writeLong(expiresAt);
        dest.writeLong(purchaseAt);
        dest.writeLong(lastValidationAt);
        dest.writeLong(lastPurchaseAt);
    }

    /**
     * A default-constructed Subscription has null strings, false and zero times, and parcelling
     * carries those values through unchanged.
     */
    public Subscription(Parcel in) {
        reference = in.readString();
        packCode = in.readString();
        status = in.readString();
        active = in.readInt() == 1;
        startTime = in.readLong();
        endTime = in.readLong();
        renewTime = in.readLong();
        cancelTime = in.readLong();
        storeCode = in.readString();
        orderId = in.readString();
        expiresAt = in.readLong();
        purchaseAt = in.readLong();
        lastValidationAt = in.readLong();
        lastPurchaseAt = in.readLong();
    }

    public static final Creator<Subscription> CREATOR = new Creator<Subscription>() {
        @Override
        public Subscription createFromParcel(Parcel in) {
            return new Subscription(in);
        }

        @Override
        public Subscription[] newArray(int size) {
            return new Subscription[size];
        }
    };
}
