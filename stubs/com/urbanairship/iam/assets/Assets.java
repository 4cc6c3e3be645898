// Stand-in for Assets of the Airship Android SDK, which no registry here serves: the folder of files
// cached for one in-app message; a Parcelable.
package com.urbanairship.iam.assets;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.File;

public class Assets implements Parcelable {
    private final File rootDirectory;

    public Assets(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    /** The cached file for the key (an asset's URL), named by the key's hash. */
    public File file(String key) {
        return new File(rootDirectory, String.valueOf(key.hashCode()));
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(rootDirectory.getAbsolutePath()); }

    public static final Creator<Assets> CREATOR = new Creator<Assets>() {
        @Override
        public Assets createFromParcel(Parcel in) { return new Assets(new File(in.readString())); }

        @Override
        public Assets[] newArray(int size) { return new Assets[size]; }
    };
}
