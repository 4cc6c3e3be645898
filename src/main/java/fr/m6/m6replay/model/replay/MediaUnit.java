/*
 * Pairs a Media with the clip and protection chosen for playback and resolves an AssetUnit for
 * them. updateAssetUnit picks the clip if none was given, then builds the unit from that clip's
 * assets, a quality based on network bandwidth, and a protection. Playback state questions are
 * answered only when the unit is a FallbackAssetUnit.
 */
package fr.m6.m6replay.model.replay;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.assets.AssetUnitFactory;

import app.media.DrmKtKt;
import app.media.NetworkKtKt;

import java.util.ArrayList;

import replay.filters.PlaybackControl;

import text.slug.ParcelHelper;

public class MediaUnit implements Parcelable, PlaybackControl {
    public final Media media;
    public Clip clip;
    public AssetUnit assetUnit;
    public Asset.Protection protection;

    public MediaUnit(Media media, Clip clip, Asset.Protection protection) {
        this.media = media;
        this.clip = clip;
        // updateAssetUnit later replaces this unit only while it is a NonPlayableAssetUnit.
        this.assetUnit = AssetUnitFactory.create(null);
        this.protection = protection;
    }

    public Uri getUri() {
        Asset asset = assetUnit.getAsset();
        // Null when the unit holds no asset.
        return asset != null ? asset.getUri() : null;
    }

    @Override
    public boolean isPrepared() {
        // Units other than FallbackAssetUnit report not prepared and not seekable, and ignore
        // stop.
        return assetUnit instanceof FallbackAssetUnit
                && ((FallbackAssetUnit) assetUnit).isPrepared();
    }

    @Override
    public boolean isSeekable() {
        return assetUnit instanceof FallbackAssetUnit
                && ((FallbackAssetUnit) assetUnit).isSeekable();
    }

    @Override
    public void stop() {
        if (assetUnit instanceof FallbackAssetUnit) {
            ((FallbackAssetUnit) assetUnit).stop();
        }
    }

    public void updateAssetUnit(Context context) {
        if (clip == null) {
            // Without a chosen clip, the media's first clip is used; if the media has no clips,
            // null assets go to the factory.
            clip = media.getFirstClip();
        }

        if (assetUnit instanceof NonPlayableAssetUnit) {
            ArrayList<Asset> assets = clip != null ? clip.assets : null;
            // HD needs a context and a high-bandwidth network; otherwise SD is used. A missing
            // protection falls back to DrmKtKt.getProtection().
            Asset.Quality quality = context != null && NetworkKtKt.hasHighBandwidth(context) ? Asset.Quality.HD : Asset.Quality.SD;
            assetUnit = AssetUnitFactory.createFor(assets, quality, protection != null ? protection : DrmKtKt.getProtection());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelHelper.writeNullableParcelable(dest, flags, media);
        ParcelHelper.writeNullableParcelable(dest, flags, clip);
        // Written with its class name so the reader can rebuild the concrete unit type through
        // MediaUnit's class loader.
        dest.writeParcelable(assetUnit, flags);
        dest.writeSerializable(protection);
    }

    public MediaUnit(Parcel in) {
        media = ParcelHelper.readParcelable(in, Media.CREATOR);
        clip = ParcelHelper.readParcelable(in, Clip.CREATOR);
        assetUnit = in.readParcelable(MediaUnit.class.getClassLoader());
        protection = (Asset.Protection) in.readSerializable();
    }

    public static final Parcelable.Creator<MediaUnit> CREATOR = new Parcelable.Creator<MediaUnit>() {
        @Override
        public MediaUnit createFromParcel(Parcel in) {
            return new MediaUnit(in);
        }

        @Override
        public MediaUnit[] newArray(int size) {
            return new MediaUnit[size];
        }
    };
}
