/*
 * Carries a live stream's assets, stat info and extra data, and moves them across a Parcel in a
 * fixed order: stat info, extra data, then the asset list.
 */
package fr.m6.m6replay.model.replay;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import text.slug.ParcelHelper;

public class LiveInfo implements Parcelable {

    public final ArrayList<Asset> assets;
    public final ExtraDataInfo extraData;
    /**
     * Not written to the Parcel, so it is null after unparcelling.
     */
    public String label;
    public EStatInfo statInfo;

    public LiveInfo(ExtraDataInfo extraDataInfo) {
        assets = new ArrayList<>();
        // A null argument is replaced with an empty ExtraDataInfo, so objects built here never
        // hold a null extraData.
        extraData = extraDataInfo != null ? extraDataInfo : new ExtraDataInfo();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelHelper.writeNullableParcelable(out, flags, statInfo);
        ParcelHelper.writeNullableParcelable(out, flags, extraData);
        out.writeTypedList(assets);
    }

    public LiveInfo(Parcel in) {
        // Reads must follow writeToParcel's order exactly, or fields pick up each other's bytes.
        statInfo = ParcelHelper.readParcelable(in, EStatInfo.CREATOR);
        extraData = ParcelHelper.readParcelable(in, ExtraDataInfo.CREATOR);
        assets = in.createTypedArrayList(Asset.CREATOR);
    }

    public static final Creator<LiveInfo> CREATOR = new Creator<LiveInfo>() {
        @Override
        public LiveInfo createFromParcel(Parcel source) {
            return new LiveInfo(source);
        }

        @Override
        public LiveInfo[] newArray(int size) {
            return new LiveInfo[size];
        }
    };
}
