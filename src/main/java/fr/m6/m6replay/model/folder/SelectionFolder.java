package fr.m6.m6replay.model.folder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user's selection folder of a service ("ma-selection"): the medias the user picked. It holds
 * only the AbstractFolder fields; its content comes from SelectionLoader.
 */
public class SelectionFolder extends AbstractFolder {

    public SelectionFolder() {
    }

    public SelectionFolder(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SelectionFolder> CREATOR = new Parcelable.Creator<SelectionFolder>() {

        @Override
        public SelectionFolder createFromParcel(Parcel source) {
            return new SelectionFolder(source);
        }

        @Override
        public SelectionFolder[] newArray(int size) {
            return new SelectionFolder[size];
        }
    };
}
