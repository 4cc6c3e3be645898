/*
 * Models one deliverable stream of a clip: its address, container, quality, protection, licence
 * address, stats data and extra labels. It travels between Android components as a Parcelable.
 * Each nested enum turns a text code into a constant by case-insensitive match and falls back to
 * UNKNOWN. Writing and reading a parcel go field by field in one fixed order, so writeToParcel and
 * the Parcel constructor must change together.
 */
package fr.m6.m6replay.model.replay;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import text.slug.ParcelHelper;

public class Asset implements Parcelable {

    /**
     * Container format of the stream; the flag says whether the format is adaptive, which is true
     * here only for M3U8 and ISM.
     */
    public enum VideoContainer {
        MP4("mp4", false),
        M3U8("m3u8", true),
        ISM("ism", true),
        VTT("vtt", false),
        UNKNOWN("", false);

        private String mCode;
        private boolean mAdaptive;

        VideoContainer(String code, boolean adaptive) {
            mCode = code;
            mAdaptive = adaptive;
        }

        /**
         * Matches case-insensitively, so "M3U8" and "m3u8" both give M3U8; a null or unmatched
         * code gives UNKNOWN.
         */
        public static VideoContainer fromCode(String code) {
            for (VideoContainer value : values()) {
                if (value.mCode.equalsIgnoreCase(code)) {
                    return value;
                }
            }

            return UNKNOWN;
        }

        public final boolean isAdaptive() {
            return mAdaptive;
        }
    }

    public enum Quality {
        HD("hd"),
        SD("sd"),
        UNKNOWN("");

        private String mCode;

        Quality(String code) {
            mCode = code;
        }

        public static Quality fromCode(String code) {
            for (Quality value : values()) {
                if (value.mCode.equalsIgnoreCase(code)) {
                    return value;
                }
            }

            return UNKNOWN;
        }
    }

    public enum Protection {
        HARDWARE("hardware"),
        SOFTWARE("software"),
        UNKNOWN("");

        private String mCode;

        Protection(String code) {
            mCode = code;
        }

        public static Protection fromCode(String code) {
            for (Protection value : values()) {
                if (value.mCode.equalsIgnoreCase(code)) {
                    return value;
                }
            }

            return UNKNOWN;
        }
    }

    public String name;
    public String url;
    /**
     * Enum fields start at UNKNOWN rather than null, and the Parcel constructor keeps that default
     * when the parcel holds no value.
     */
    public VideoContainer videoContainer = VideoContainer.UNKNOWN;
    public Quality quality = Quality.UNKNOWN;
    public Protection protection = Protection.UNKNOWN;
    public String licenseUrl;
    public String uri;
    public EStatInfo statInfo;
    public final ExtraDataInfo extraData;

    public Asset() {
        extraData = new ExtraDataInfo();
    }

    public final boolean isVtt() {
        return videoContainer == VideoContainer.VTT;
    }

    /**
     * Parses the raw string on each call; a null uri gives null.
     */
    public final Uri getUri() {
        return uri != null ? Uri.parse(uri) : null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
        ParcelHelper.writeEnum(dest, videoContainer);
        ParcelHelper.writeEnum(dest, quality);
        ParcelHelper.writeNullableParcelable(dest, flags, statInfo);
        ParcelHelper.writeNullableParcelable(dest, flags, extraData);
        dest.writeString(licenseUrl);
        dest.writeString(uri);
    }

    public Asset(Parcel in) {
        name = in.readString();
        url = in.readString();

        // readEnum can return null here, so the field replaces its UNKNOWN default only when a
        // constant was read.
        final VideoContainer videoContainer = ParcelHelper.readEnum(in, VideoContainer.class);
        if (videoContainer != null) {
            this.videoContainer = videoContainer;
        }

        final Quality quality = ParcelHelper.readEnum(in, Quality.class);
        if (quality != null) {
            this.quality = quality;
        }

        // Reads must follow the exact write order of writeToParcel: statInfo, then extraData, then
        // the two strings.
        statInfo = ParcelHelper.readParcelable(in, EStatInfo.CREATOR);
        extraData = ParcelHelper.readParcelable(in, ExtraDataInfo.CREATOR);
        licenseUrl = in.readString();
        uri = in.readString();
    }

    public static final Creator<Asset> CREATOR = new Creator<Asset>() {
        @Override
        public Asset createFromParcel(Parcel in) {
            return new Asset(in);
        }

        @Override
        public Asset[] newArray(int size) {
            return new Asset[size];
        }
    };
}
