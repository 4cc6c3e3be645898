/*
 * Combines a backend pack and its config with the optional store product and store purchase, and
 * answers whether the pack is bought or buyable on each side. Backend answers come from
 * PremiumProvider, while store answers only test whether skuDetails or purchase is non-null.
 * isRestorable and isRenewable build on these checks, and purchasesFromBackendAndStoreAreTheSame
 * ties the store purchase to the backend subscription. The object travels as a Parcel with its
 * fields in a fixed order.
 */
package fr.m6.m6replay.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.sollevia.common.util.ParcelUtils;

import fr.m6.m6replay.billing.domain.model.RaldaViaProduct;
import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase;
import fr.m6.m6replay.feature.premium.data.freemium.model.Pack;
import fr.m6.m6replay.feature.premium.data.freemium.model.PackConfig;
import fr.m6.m6replay.feature.premium.data.freemium.model.SubscribedPack;
import fr.m6.m6replay.provider.PremiumProvider;
import fr.m6.m6replay.util.TimeUtils;

import java.util.concurrent.TimeUnit;

/**
 * This class contains all pack infos from {@link Pack} and the corresponding {@link RaldaViaProduct}
 */
public class PackData implements Parcelable {

    public Pack pack;

    public PackConfig packConfig;

    public String sku;

    public RaldaViaProduct skuDetails;

    public RaldaViaPurchase purchase;


    /**
     * Builds the backend-only form with no store product or purchase, so both store checks return
     * false.
     */
    public static PackData create(Pack pack, PackConfig packConfig) {
        return create(pack, packConfig, null, null);
    }

    public static PackData create(Pack pack, PackConfig packConfig, RaldaViaProduct skuDetails, RaldaViaPurchase purchase) {
        return new PackData(pack, packConfig, skuDetails, purchase);
    }

    /**
     * The sku is copied from the pack here, so pack must not be null. The Parcel constructor
     * instead reads sku directly from the parcel.
     */
    private PackData(Pack pack, PackConfig packConfig, RaldaViaProduct skuDetails, RaldaViaPurchase purchase) {
        this.pack = pack;
        this.packConfig = packConfig;
        this.skuDetails = skuDetails;
        this.purchase = purchase;
        this.sku = pack.getSku();
    }

    public boolean isPurchasedFromBackend() {
        return PremiumProvider.isPurchased(pack);
    }

    public boolean isPurchasedFromStore() {
        return purchase != null;
    }

    public boolean isPurchasableFromBackend() {
        return PremiumProvider.isPurchasable(pack);
    }

    public boolean isPurchasableFromStore() {
        return skuDetails != null;
    }
    
    /**
     * Restorable means the store holds a purchase that the backend does not yet record as
     * purchased.
     */
    public boolean isRestorable() {
        return !isPurchasedFromBackend() && isPurchasedFromStore();
    }

    /**
     * Renewable when the store purchase matches the backend subscription and that purchase is not
     * set to auto-renew.
     */
    public boolean isRenewable() {
        return purchasesFromBackendAndStoreAreTheSame()
                && purchase != null
                && !purchase.isAutoRenewing();
    }

    /**
     * Requires both sides to report a purchase and a subscribed pack to exist for this pack id.
     * When those hold, a non-empty store orderId must equal the subscription's orderId.
     */
    public boolean purchasesFromBackendAndStoreAreTheSame() {
        SubscribedPack subscribedPack = PremiumProvider.getPurchasedPack(pack.getId());
        boolean result = isPurchasedFromBackend() && isPurchasedFromStore() && subscribedPack != null && purchase != null;
        if (result) {
            if (!TextUtils.isEmpty(purchase.getOrderId())) {
                result = purchase.getOrderId().equals(subscribedPack.getSubscription().getOrderId());
            } else {
                // Without an orderId, compare both purchase dates instead.
                result = TimeUtils.sameTime(
                    subscribedPack.getSubscription().getLastPurchaseDate(),
                    purchase.getPurchaseTime(),
                    TimeUnit.SECONDS);
            }
        }

        return result;
    }

    /*
     * Parcelable implementation
     */
    public static final Creator<PackData> CREATOR = new Creator<PackData>() {
        @Override
        public PackData createFromParcel(Parcel in) {
            return new PackData(in);
        }

        @Override
        public PackData[] newArray(int size) {
            return new PackData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the Parcel constructor below. Each object goes through
     * ParcelUtils and is paired with a read call that uses that type's CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeParcelable(dest, flags, pack);
        ParcelUtils.writeParcelable(dest, flags, packConfig);
        dest.writeString(sku);
        ParcelUtils.writeParcelable(dest, flags, skuDetails);
        ParcelUtils.writeParcelable(dest, flags, purchase);
    }

    protected PackData(Parcel in) {
        pack = ParcelUtils.readParcelable(in, Pack.CREATOR);
        packConfig = ParcelUtils.readParcelable(in, PackConfig.CREATOR);
        sku = in.readString();
        skuDetails = ParcelUtils.readParcelable(in, RaldaViaProduct.CREATOR);
        purchase = ParcelUtils.readParcelable(in, RaldaViaPurchase.CREATOR);
    }
}
