/*
 * Rebuilds objects from a Parcel, and creates their arrays, by the fixed index this creator was
 * made with, so one class can serve as the CREATOR of two model classes.
 */
package parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import com.obnomex.feature.cast.domain.helper.Image;
import com.obnomex.feature.player.domain.asset.model.AssetConfig;

/**
 * One Parcelable.Creator for several classes: the index given by each class's CREATOR field picks
 * the class to read back (15: Image, 16: AssetConfig).
 */
@SuppressWarnings("rawtypes")
public final class IndexedParcelableCreator implements Parcelable.Creator {
    private final int index;

    public IndexedParcelableCreator(int index) {
        this.index = index;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (index) {
            case 15:
                return new Image(in);
            case 16:
                return new AssetConfig(in);
            default:
                // Any index other than 15 or 16 throws at the first read instead of returning
                // null.
                throw new IllegalStateException("No parcelable class for index " + index);
        }
    }

    @Override
    public Object[] newArray(int size) {
        // The cases mirror createFromParcel, so arrays made while unparcelling hold the same class
        // that the index reads.
        switch (index) {
            case 15:
                return new Image[size];
            case 16:
                return new AssetConfig[size];
            default:
                throw new IllegalStateException("No parcelable class for index " + index);
        }
    }
}
