/*
 * Holds two untyped lists, labels and badges, and parcels them with writeList and readArrayList in
 * that order.
 */
package fr.m6.m6replay.model.replay;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ExtraDataInfo implements Parcelable {

    /**
     * Final fields: callers change the lists' contents, never the references.
     */
    public final ArrayList labels;
    public final ArrayList badges;

    public ExtraDataInfo() {
        labels = new ArrayList();
        badges = new ArrayList();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeList(labels);
        dest.writeList(badges);
    }

    public ExtraDataInfo(Parcel in) {
        // Elements are rebuilt with this class's class loader, so each element type must be one
        // Parcel can write and that loader can find; the read order must match writeToParcel.
        labels = in.readArrayList(ExtraDataInfo.class.getClassLoader());
        badges = in.readArrayList(ExtraDataInfo.class.getClassLoader());
    }

    public static final Creator<ExtraDataInfo> CREATOR = new Creator<ExtraDataInfo>() {
        @Override
        public ExtraDataInfo createFromParcel(Parcel in) {
            return new ExtraDataInfo(in);
        }

        @Override
        public ExtraDataInfo[] newArray(int size) {
            return new ExtraDataInfo[size];
        }
    };
}
