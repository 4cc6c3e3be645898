/*
 * Describes a splash image shown for a set duration, with an optional label, and carries it across
 * Parcel boundaries. forOperator builds one from an operator's logo base url.
 */
package fr.m6.m6replay.media;

import android.os.Parcel;
import android.os.Parcelable;

import fr.m6.m6replay.feature.sso.data.model.Operator;

import java.util.Locale;

public class SplashDescriptor implements Parcelable {
    public String label;
    public String imagePath;
    public long durationMs;

    public static SplashDescriptor forOperator(Operator operator) {
        // Joins the base url and the fixed file name with a slash using Locale.US, so the result
        // never depends on the device locale; base "logos" gives "logos/jingle.jpg", shown for
        // 2000 ms with no label.
        return new SplashDescriptor(null, String.format(Locale.US, "%s/%s", operator.logoBaseUrl, "jingle.jpg"), 2000);
    }

    public SplashDescriptor(String label, String imagePath, long durationMs) {
        this.label = label;
        this.imagePath = imagePath;
        this.durationMs = durationMs;
    }

    //region Parcelable

    public SplashDescriptor(Parcel in) {
        // Reads follow writeToParcel's order: label, imagePath, then durationMs; writeString and
        // readString carry a null label.
        label = in.readString();
        imagePath = in.readString();
        durationMs = in.readLong();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(imagePath);
        dest.writeLong(durationMs);
    }

    public static final Parcelable.Creator<SplashDescriptor> CREATOR = new Parcelable.Creator<SplashDescriptor>() {
        @Override
        public SplashDescriptor createFromParcel(Parcel in) {
            return new SplashDescriptor(in);
        }

        @Override
        public SplashDescriptor[] newArray(int size) {
            return new SplashDescriptor[size];
        }
    };

    //endregion
}
