package fr.m6.m6replay.model.folder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The single home folder ("accueil") of a service with the PARKING template. It holds only the
 * AbstractFolder fields.
 */
public class ParkingFolder extends AbstractFolder {

    public ParkingFolder() {
    }

    public ParkingFolder(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ParkingFolder> CREATOR = new Parcelable.Creator<ParkingFolder>() {

        @Override
        public ParkingFolder createFromParcel(Parcel source) {
            return new ParkingFolder(source);
        }

        @Override
        public ParkingFolder[] newArray(int size) {
            return new ParkingFolder[size];
        }
    };
}
