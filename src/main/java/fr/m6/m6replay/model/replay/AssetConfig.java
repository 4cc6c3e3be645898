/*
 * Holds a named configuration value with a rank, parcels it as name, value, rank in that order,
 * and orders instances by rank.
 */
package fr.m6.m6replay.model.replay;

import android.os.Parcel;
import android.os.Parcelable;

public class AssetConfig implements Parcelable, Comparable {

    public String name;
    public String value;
    /**
     * Sort key used by compareTo; lower ranks come first.
     */
    public int rank;

    public AssetConfig() {}

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
        dest.writeInt(rank);
    }

    public AssetConfig(Parcel in) {
        name = in.readString();
        value = in.readString();
        rank = in.readInt();
    }

    public static final Creator<AssetConfig> CREATOR = new Creator<AssetConfig>() {
        @Override
        public AssetConfig createFromParcel(Parcel in) {
            return new AssetConfig(in);
        }

        @Override
        public AssetConfig[] newArray(int size) {
            return new AssetConfig[size];
        }
    };

    @Override
    public final int compareTo(Object another) {
        return this.rank - ((AssetConfig) another).rank;
    }
}
