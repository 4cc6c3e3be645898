/*
 * Pairs a name with an integer priority, orders instances by ascending priority, and writes both
 * fields to a parcel, name first and then priority.
 */
package com.obnomex.feature.player.domain.asset.model;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.IndexedParcelableCreator;

public class AssetConfig implements Comparable, Parcelable {
    public String name;
    public int priority;

    public AssetConfig() { }

    @Override
    public final int compareTo(Object another) {
        // A negative result puts this instance first, so sorting is by ascending priority; for
        // example, 2 compared with 5 gives -3. Any argument that is not an AssetConfig throws
        // ClassCastException.
        return priority - ((AssetConfig)another).priority;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(priority);
    }

    public static final Parcelable.Creator<AssetConfig> CREATOR = new IndexedParcelableCreator(16);

    public AssetConfig(Parcel in) {
        name = in.readString();
        priority = in.readInt();
    }
}
