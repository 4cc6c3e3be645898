/*
 * Bundles an offer, an optional callback URI, an origin and the ids of a program and a media so
 * they can be passed through a Parcel. The Parcel constructor reads the fields in exactly the
 * order writeToParcel writes them, and CREATOR rebuilds instances through that constructor.
 */
package fr.m6.m6replay.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.sollevia.common.util.ParcelUtils;

import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.util.Origin;

import java.util.Objects;

public class PendingSubscriptionData implements Parcelable {
    public OfferData offerData;
    public Uri callbackUri;
    public Origin origin;
    public long programId;
    public String mediaId;

    public PendingSubscriptionData(OfferData offerData, Uri callbackUri, Origin origin, Program program, Media media) {
        this.offerData = offerData;
        this.callbackUri = callbackUri;
        this.origin = origin;
        // Only the id is kept, and a null program falls back to Program.NO_ID instead of failing.
        this.programId = (program != null) ? program.programId : Program.NO_ID;
        // A null media leaves mediaId null, and writeString and readString carry that null through
        // unchanged.
        this.mediaId = (media != null) ? media.mediaId : null;
    }

    public static final Parcelable.Creator<PendingSubscriptionData> CREATOR = new Parcelable.Creator<PendingSubscriptionData>() {
        @Override
        public PendingSubscriptionData createFromParcel(Parcel in) {
            return new PendingSubscriptionData(in);
        }

        @Override
        public PendingSubscriptionData[] newArray(int size) {
            return new PendingSubscriptionData[size];
        }
    };

    //region Parcelable - constructor
    public PendingSubscriptionData(Parcel in) {
        // offerData and origin must be present: a null read throws NullPointerException, while
        // callbackUri may stay null.
        offerData = Objects.requireNonNull(ParcelUtils.readParcelable(in, OfferData.CREATOR));
        callbackUri = ParcelUtils.readParcelable(in, Uri.CREATOR);
        origin = Objects.requireNonNull(ParcelUtils.readEnum(in, Origin.class));
        programId = in.readLong();
        mediaId = in.readString();
    }
    //endregion

    //region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order matched to the Parcel constructor, or every later field is read wrongly.
        ParcelUtils.writeParcelable(dest, flags, offerData);
        ParcelUtils.writeParcelable(dest, flags, callbackUri);
        ParcelUtils.writeEnum(dest, origin);
        dest.writeLong(programId);
        dest.writeString(mediaId);
    }
    //endregion
}
