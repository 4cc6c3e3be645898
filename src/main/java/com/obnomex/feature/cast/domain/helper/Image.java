/*
 * Holds an image's url, title and external key and passes them through Android parcels, writing
 * and reading the three strings in the same fixed order. The nested Role enum maps role strings to
 * constants, ignoring case.
 */
package com.obnomex.feature.cast.domain.helper;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.IndexedParcelableCreator;

public class Image implements Parcelable {
    public String url;
    public String title;
    public String externalKey;

    public Image() { }

    public enum Role {
        BACKGROUND("background"),
        VIGNETTE("vignette"),
        VIGNETTE_43("vignette_43"),
        VIGNETTE_43_NOLOGO("vignette_43_nologo"),
        MEA("mea"),
        MEA_HD("meahd"),
        CAROUSEL("carousel"),
        TOTEM("totem"),
        JAQUETTE("jaquette"),
        LOGO("logo"),
        MAINSTREET("mainstreet");

        private final String mRole;

        Role(String role) {
            mRole = role;
        }

        /**
         * Compares the value with each role string, ignoring case, so "MEAHD" gives MEA_HD; any
         * value that matches nothing, null included, returns null, so callers must check for it.
         */
        public static Role fromValue(String value) {
            for (Role role : Role.values()) {
                if (role.mRole.equalsIgnoreCase(value)) {
                    return role;
                }
            }
            return null;
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(externalKey);
    }

    public static final Parcelable.Creator<Image> CREATOR = new IndexedParcelableCreator(15);

    /**
     * Reads the strings in the order writeToParcel wrote them; reordering one side without the
     * other would swap the fields.
     */
    public Image(Parcel in) {
        url = in.readString();
        title = in.readString();
        externalKey = in.readString();
    }
}
