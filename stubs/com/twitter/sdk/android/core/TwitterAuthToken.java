// Stand-in for TwitterAuthToken of the Twitter Kit for Android, which no registry here serves: a
// user's OAuth token and secret; a Parcelable.
package com.twitter.sdk.android.core;

import android.os.Parcel;
import android.os.Parcelable;

public class TwitterAuthToken implements Parcelable {
    public final String token;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(token);
        out.writeString(secret);
    }

    public static final Creator<TwitterAuthToken> CREATOR = new Creator<TwitterAuthToken>() {
        @Override
        public TwitterAuthToken createFromParcel(Parcel in) { return new TwitterAuthToken(in.readString(), in.readString()); }

        @Override
        public TwitterAuthToken[] newArray(int size) { return new TwitterAuthToken[size]; }
    };
}
