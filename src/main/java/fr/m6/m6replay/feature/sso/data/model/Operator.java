/*
 * Describes a TV operator by code, name and logo base path, parcels those three fields in that
 * order, and builds the path of its colour or white logo.
 */
package fr.m6.m6replay.feature.sso.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class Operator implements Parcelable {
    public String code;
    public String name;
    public String logoBaseUrl;

    public Operator() {}

    /**
     * Joins the base and the file name with a slash: base "logos/op" with isColored true gives
     * "logos/op/logo_color.png". A null base becomes the text "null" in the result, and Locale.US
     * keeps the output independent of the device locale.
     */
    public final String getLogoPath(boolean isColored) {
        String file;
        if (isColored) {
            file = "logo_color.png";
        } else {
            file = "logo_white.png";
        }
        return String.format(Locale.US, "%s/%s", logoBaseUrl, file);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.logoBaseUrl);
    }

    public Operator(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.logoBaseUrl = in.readString();
    }

    public static final Parcelable.Creator<Operator> CREATOR = new Parcelable.Creator<Operator>() {
        @Override
        public Operator createFromParcel(Parcel source) {
            return new Operator(source);
        }

        @Override
        public Operator[] newArray(int size) {
            return new Operator[size];
        }
    };
}
