/*
 * Pairs a pack with the subscription that grants it and parcels both as nested Parcelables.
 * Equality and hash depend on the pack only, which compares by packId, so two entries for the same
 * pack with different subscriptions are equal and collapse into one in a set.
 */
package fr.m6.m6replay.feature.premium.data.freemium.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import text.slug.ParcelHelper;

public class SubscribedPack implements Parcelable {

    public Pack pack;
    public Subscription subscription;

    public SubscribedPack(Pack pack, Subscription subscription) {
        this.pack = pack;
        this.subscription = subscription;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SubscribedPack that = (SubscribedPack) o;
        return Objects.equals(pack, that.pack);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(pack);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Pack first, then subscription; the Parcel constructor reads them back in that order,
        // each through its class's CREATOR.
        ParcelHelper.writeNullableParcelable(dest, flags, pack);
        ParcelHelper.writeNullableParcelable(dest, flags, subscription);
    }

    public SubscribedPack(Parcel in) {
        pack = ParcelHelper.readParcelable(in, Pack.CREATOR);
        subscription = ParcelHelper.readParcelable(in, Subscription.CREATOR);
    }

    public static final Creator<SubscribedPack> CREATOR = new Creator<SubscribedPack>() {
        @Override
        public SubscribedPack createFromParcel(Parcel in) {
            return new SubscribedPack(in);
        }

        @Override
        public SubscribedPack[] newArray(int size) {
            return new SubscribedPack[size];
        }
    };
}
