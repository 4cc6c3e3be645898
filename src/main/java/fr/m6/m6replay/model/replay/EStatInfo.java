/*
 * Holds 23 public text fields, none of them checked or parsed, grouped by name into site,
 * programme, episode, device, app, player, stream and error details. Instances compare by value
 * over all fields, with a matching hash, so two instances with the same text are equal and hash
 * alike. The same fields are parcelled in one fixed order.
 */
package fr.m6.m6replay.model.replay;

import android.os.Parcel;
import android.os.Parcelable;

public class EStatInfo implements Parcelable {

    /**
     * Any of these may be null; equals, hashCode and the parcel code all treat null as a value of
     * its own.
     */
    public String siteName;
    public String pageName;
    public String chapterName;
    public String programName;
    public String seasonNumber;
    public String episodeNumber;
    public String genre;
    public String mediaType;
    public String videoType;
    public String quality;
    public String broadcastDate;
    public String provider;
    public String advertisingId;
    public String deviceType;
    public String appVersion;
    public String osVersion;
    public String sessionId;
    public String userId;
    public String playerName;
    public String playerVersion;
    public String streamType;
    public String errorCode;
    public String errorMessage;

    /**
     * Empty instance with every field null; callers fill the public fields directly.
     */
    public EStatInfo() {}

    /**
     * Value equality over every field; two nulls in the same field count as equal, a null and a
     * non-null do not.
     */
    @Override
    public final boolean equals(Object o) {
        // The same reference short-cuts to true without comparing fields.
        if (this == o) {
            return true;
        }
        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // EStatInfo even with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        EStatInfo eStatInfo = (EStatInfo) o;

        // Each check follows one pattern: if this side is set, compare with equals, otherwise
        // require the other side to be null too; the first difference returns false.
        if (siteName != null ? !siteName.equals(eStatInfo.siteName) : eStatInfo.siteName != null) {
            return false;
        }
        if (pageName != null ? !pageName.equals(eStatInfo.pageName) : eStatInfo.pageName != null) {
            return false;
        }
        if (chapterName != null ? !chapterName.equals(eStatInfo.chapterName) : eStatInfo.chapterName != null) {
            return false;
        }
        if (programName != null ? !programName.equals(eStatInfo.programName) : eStatInfo.programName != null) {
            return false;
        }
        if (seasonNumber != null ? !seasonNumber.equals(eStatInfo.seasonNumber) : eStatInfo.seasonNumber != null) {
            return false;
        }
        if (episodeNumber != null ? !episodeNumber.equals(eStatInfo.episodeNumber) : eStatInfo.episodeNumber != null) {
            return false;
        }
        if (genre != null ? !genre.equals(eStatInfo.genre) : eStatInfo.genre != null) {
            return false;
        }
        if (mediaType != null ? !mediaType.equals(eStatInfo.mediaType) : eStatInfo.mediaType != null) {
            return false;
        }
        if (videoType != null ? !videoType.equals(eStatInfo.videoType) : eStatInfo.videoType != null) {
            return false;
        }
        if (quality != null ? !quality.equals(eStatInfo.quality) : eStatInfo.quality != null) {
            return false;
        }
        if (broadcastDate != null ? !broadcastDate.equals(eStatInfo.broadcastDate) : eStatInfo.broadcastDate != null) {
            return false;
        }
        if (provider != null ? !provider.equals(eStatInfo.provider) : eStatInfo.provider != null) {
            return false;
        }
        if (advertisingId != null ? !advertisingId.equals(eStatInfo.advertisingId) : eStatInfo.advertisingId != null) {
            return false;
        }
        if (deviceType != null ? !deviceType.equals(eStatInfo.deviceType) : eStatInfo.deviceType != null) {
            return false;
        }
        if (appVersion != null ? !appVersion.equals(eStatInfo.appVersion) : eStatInfo.appVersion != null) {
            return false;
        }
        if (osVersion != null ? !osVersion.equals(eStatInfo.osVersion) : eStatInfo.osVersion != null) {
            return false;
        }
        if (sessionId != null ? !sessionId.equals(eStatInfo.sessionId) : eStatInfo.sessionId != null) {
            return false;
        }
        if (userId != null ? !userId.equals(eStatInfo.userId) : eStatInfo.userId != null) {
            return false;
        }
        if (playerName != null ? !playerName.equals(eStatInfo.playerName) : eStatInfo.playerName != null) {
            return false;
        }
        if (playerVersion != null ? !playerVersion.equals(eStatInfo.playerVersion) : eStatInfo.playerVersion != null) {
            return false;
        }
        if (streamType != null ? !streamType.equals(eStatInfo.streamType) : eStatInfo.streamType != null) {
            return false;
        }
        if (errorCode != null ? !errorCode.equals(eStatInfo.errorCode) : eStatInfo.errorCode != null) {
            return false;
        }
        // The last field returns its own result directly, so reaching here means all earlier
        // fields matched.
        return errorMessage != null ? errorMessage.equals(eStatInfo.errorMessage) : eStatInfo.errorMessage == null;
    }

    /**
     * Built from the same 23 fields as equals, so equal instances always give equal hashes.
     */
    @Override
    public final int hashCode() {
        // A 31-multiplier fold: a null field adds 0, and each later field multiplies the running
        // total by 31 before adding its own hash, so the order of fields affects the result.
        int result = siteName != null ? siteName.hashCode() : 0;
        // Example with only siteName "a" (hash 97) and pageName "b" (hash 98) set: 31 * 97 + 98 =
        // 3105 before the remaining fields fold in.
        result = 31 * result + (pageName != null ? pageName.hashCode() : 0);
        result = 31 * result + (chapterName != null ? chapterName.hashCode() : 0);
        result = 31 * result + (programName != null ? programName.hashCode() : 0);
        result = 31 * result + (seasonNumber != null ? seasonNumber.hashCode() : 0);
        result = 31 * result + (episodeNumber != null ? episodeNumber.hashCode() : 0);
        result = 31 * result + (genre != null ? genre.hashCode() : 0);
        result = 31 * result + (mediaType != null ? mediaType.hashCode() : 0);
        result = 31 * result + (videoType != null ? videoType.hashCode() : 0);
        result = 31 * result + (quality != null ? quality.hashCode() : 0);
        result = 31 * result + (broadcastDate != null ? broadcastDate.hashCode() : 0);
        result = 31 * result + (provider != null ? provider.hashCode() : 0);
        result = 31 * result + (advertisingId != null ? advertisingId.hashCode() : 0);
        result = 31 * result + (deviceType != null ? deviceType.hashCode() : 0);
        result = 31 * result + (appVersion != null ? appVersion.hashCode() : 0);
        result = 31 * result + (osVersion != null ? osVersion.hashCode() : 0);
        result = 31 * result + (sessionId != null ? sessionId.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (playerName != null ? playerName.hashCode() : 0);
        result = 31 * result + (playerVersion != null ? playerVersion.hashCode() : 0);
        result = 31 * result + (streamType != null ? streamType.hashCode() : 0);
        result = 31 * result + (errorCode != null ? errorCode.hashCode() : 0);
        result = 31 * result + (errorMessage != null ? errorMessage.hashCode() : 0);
        // Int overflow during the fold wraps around under Java int arithmetic, so the result can
        // be negative.
        return result;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Writes all 23 strings, nulls included, in declaration order.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(siteName);
        dest.writeString(pageName);
        dest.writeString(chapterName);
        dest.writeString(programName);
        dest.writeString(seasonNumber);
        dest.writeString(episodeNumber);
        dest.writeString(genre);
        dest.writeString(mediaType);
        dest.writeString(videoType);
        dest.writeString(quality);
        dest.writeString(broadcastDate);
        dest.writeString(provider);
        dest.writeString(advertisingId);
        dest.writeString(deviceType);
        dest.writeString(appVersion);
        dest.writeString(osVersion);
        dest.writeString(sessionId);
        dest.writeString(userId);
        dest.writeString(playerName);
        dest.writeString(playerVersion);
        dest.writeString(streamType);
        dest.writeString(errorCode);
        dest.writeString(errorMessage);
    }

    public EStatInfo(Parcel in) {
        // Reads in exactly the order writeToParcel writes; a new field must go at the same
        // position on both sides, and into equals and hashCode if it should count for equality.
        siteName = in.readString();
        pageName = in.readString();
        chapterName = in.readString();
        programName = in.readString();
        seasonNumber = in.readString();
        episodeNumber = in.readString();
        genre = in.readString();
        mediaType = in.readString();
        videoType = in.readString();
        quality = in.readString();
        broadcastDate = in.readString();
        provider = in.readString();
        advertisingId = in.readString();
        deviceType = in.readString();
        appVersion = in.readString();
        osVersion = in.readString();
        sessionId = in.readString();
        userId = in.readString();
        playerName = in.readString();
        playerVersion = in.readString();
        streamType = in.readString();
        errorCode = in.readString();
        errorMessage = in.readString();
    }

    /**
     * Creator used by Parcel to rebuild single instances and arrays.
     */
    public static final Creator<EStatInfo> CREATOR = new Creator<EStatInfo>() {
        @Override
        public EStatInfo createFromParcel(Parcel in) {
            return new EStatInfo(in);
        }

        @Override
        public EStatInfo[] newArray(int size) {
            return new EStatInfo[size];
        }
    };
}
