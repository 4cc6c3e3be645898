package fr.m6.m6replay.model;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The six colours of a service's theme. The DEFAULT_ values are read from the app's resources at
 * start, and DEFAULT_THEME is built from them.
 */
public class Theme implements Parcelable {
    public static int DEFAULT_C1;
    public static int DEFAULT_C2;
    public static int DEFAULT_H1;
    public static int DEFAULT_H2;
    public static int DEFAULT_H3;
    public static int DEFAULT_T1;
    public static Theme DEFAULT_THEME;

    public final int mC1Color;
    public final int mC2Color;
    public final int mH1Color;
    public final int mH2Color;
    public final int mH3Color;
    public final int mT1Color;
    /**
     * The service's main colour, C1, which the live progress bars also take by default.
     */
    public final int color;

    public Theme(int c1Color, int c2Color, int h1Color, int h2Color, int h3Color, int t1Color) {
        mC1Color = c1Color;
        mC2Color = c2Color;
        mH1Color = h1Color;
        mH2Color = h2Color;
        mH3Color = h3Color;
        mT1Color = t1Color;
        color = c1Color;
    }

    public int getC1Color() {
        return mC1Color;
    }

    public int getC2Color() {
        return mC2Color;
    }

    public int getH1Color() {
        return mH1Color;
    }

    public ColorStateList getSsoButtonIconTintStateList(Context context) {
        return ColorStateList.valueOf(mH1Color);
    }

    public int getH2Color() {
        return mH2Color;
    }

    public int getH3Color() {
        return mH3Color;
    }

    public int getT1Color() {
        return mT1Color;
    }

    /**
     * The colour of the bars around the content (toolbar, status bar): the primary colour, as on
     * the toolbars that the screens paint with C1.
     */
    public int getDecorationColor() {
        return mC1Color;
    }

    /**
     * The background of a screen's content, as the search screens paint theirs with C2.
     */
    public int getPrimaryBackgroundColor() {
        return mC2Color;
    }

    /**
     * The colour of a screen's toolbar: the decoration colour.
     */
    public int getPrimaryBarColor() {
        return getDecorationColor();
    }

    /**
     * The window's background behind the content, as the search screens paint it with H3.
     */
    public int getSecondaryBackgroundColor() {
        return mH3Color;
    }

    /**
     * The six colours, in constructor order: the voucher screen takes its theme as an argument.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mC1Color);
        dest.writeInt(mC2Color);
        dest.writeInt(mH1Color);
        dest.writeInt(mH2Color);
        dest.writeInt(mH3Color);
        dest.writeInt(mT1Color);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Theme> CREATOR = new Creator<Theme>() {
        @Override
        public Theme createFromParcel(Parcel in) {
            return new Theme(in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public Theme[] newArray(int size) {
            return new Theme[size];
        }
    };
}
