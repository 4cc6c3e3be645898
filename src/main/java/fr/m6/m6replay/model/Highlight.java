/*
 * Holds one highlighted item: titles, a link, an action to perform with its value and label, the
 * services and program it belongs to, an optional media, and the images it inherits from
 * ImageItem. It travels between Android components as a Parcel: writeToParcel writes the fields
 * one by one, and the Parcel constructor reads them back in the same order after ImageItem has
 * read the image collection. Every premium query is answered by the PremiumContentHelper it holds.
 */
package fr.m6.m6replay.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.obnomex.feature.cast.domain.helper.Image;
import com.obnomex.feature.premium.domain.offer.model.Offer;
import fr.m6.m6replay.feature.premium.data.freemium.model.Product;
import fr.m6.m6replay.helper.PremiumContentHelper;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.Program;

import java.util.List;

import text.slug.ParcelHelper;

import app.resources4.DrawableIds;

public class Highlight extends ImageItem implements PremiumContent
{
    /**
     * Android uses this creator to rebuild highlights from a Parcel and to allocate arrays of
     * them.
     */
    public static final Parcelable.Creator<Highlight> CREATOR = new Parcelable.Creator<Highlight>()
    {
        @Override
        public Highlight createFromParcel(Parcel source)
        {
            return new Highlight(source);
        }

        @Override
        public Highlight[] newArray(int size)
        {
            return new Highlight[size];
        }
    };

    public enum ActionType
    {
        /**
         * Each constant pairs the type string that fromType matches with a drawable id; SITE
         * carries 0, so it has no logo resource.
         */
        REPLAY("replay", DrawableIds.ico_highlight_play), SITE("site", 0), CONNECT("connect", DrawableIds.ico_highlight_connect), PROGRAM("program", DrawableIds.ico_highlight_play), LIVE("direct", DrawableIds.ico_highlight_play);

        private String mType;
        private int mLogoResId;

        ActionType(String type, int logoResId)
        {
            mType = type;
            mLogoResId = logoResId;
        }

        /**
         * Linear, case-insensitive match on the type string, so "Replay" gives REPLAY and "direct"
         * gives LIVE; an unknown or null type returns null rather than throwing, so the action can
         * be absent.
         */
        public static ActionType fromType(String type)
        {
            for (ActionType actionType : values()) {
                if (actionType.mType.equalsIgnoreCase(type)) {
                    return actionType;
                }
            }

            return null;
        }

        public int getLogoResId()
        {
            return mLogoResId;
        }
    }

    /**
     * Set by the no-argument constructor; the Parcel constructor replaces it with whatever was
     * read, and every PremiumContent method here dereferences it.
     */
    public PremiumContentHelper premiumHelper;

    public long timestamp;

    public Service service;

    public Service relatedService;

    public Program program;

    public String title;

    public String shortTitle;

    public String subtitle;

    public String description;

    public String label;

    public String url;

    public ActionType actionType;

    public String actionValue;

    public String actionLabel;

    public Media media;

    @Override
    public Image getMainImage()
    {
        return getImage(Image.Role.MEA);
    }

    public String getTitle()
    {
        // Falls back to subtitle when title is null or empty: a title of "" and a subtitle of
        // "News" give "News".
        return !TextUtils.isEmpty(title) ? title : subtitle;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Images go first because ImageItem(Parcel), reached through super(in), reads them before
        // anything else. A Parcel carries no field names, so every later write must match the
        // constructor's reads in order and type, or all following fields shift.
        ParcelHelper.writeNullableParcelable(dest, flags, images);
        dest.writeLong(timestamp);
        // A service writes only its id, so on reading, service and relatedService are resolved
        // through Service.findById to the instances registered in this process.
        ParcelHelper.writeNullableParcelable(dest, flags, service);
        ParcelHelper.writeNullableParcelable(dest, flags, relatedService);
        ParcelHelper.writeNullableParcelable(dest, flags, program);
        dest.writeString(title);
        dest.writeString(shortTitle);
        dest.writeString(subtitle);
        dest.writeString(description);
        dest.writeString(label);
        dest.writeString(url);
        ParcelHelper.writeEnum(dest, actionType);
        dest.writeString(actionValue);
        dest.writeString(actionLabel);
        ParcelHelper.writeNullableParcelable(dest, flags, media);
        ParcelHelper.writeNullableParcelable(dest, flags, premiumHelper);
    }

    public Highlight(Parcel in)
    {
        super(in);

        timestamp = in.readLong();
        service = ParcelHelper.readParcelable(in, Service.CREATOR);
        relatedService = ParcelHelper.readParcelable(in, Service.CREATOR);
        program = ParcelHelper.readParcelable(in, Program.CREATOR);
        title = in.readString();
        shortTitle = in.readString();
        subtitle = in.readString();
        description = in.readString();
        label = in.readString();
        url = in.readString();
        actionType = ParcelHelper.readEnum(in, ActionType.class);
        actionValue = in.readString();
        actionLabel = in.readString();
        media = ParcelHelper.readParcelable(in, Media.CREATOR);
        premiumHelper = ParcelHelper.readParcelable(in, PremiumContentHelper.CREATOR);
    }

    public Highlight()
    {
        // Only this constructor builds a fresh helper; ImageItem's no-argument constructor, which
        // runs first, has already created an empty image collection.
        premiumHelper = new PremiumContentHelper();
    }

    // region PremiumContent

    @Override
    public boolean isPremium()
    {
        // A purchased product makes the highlight premium, while isSubscriptionRequired only needs
        // the helper to hold products at all.
        return premiumHelper.hasPurchasedProduct();
    }

    @Override
    public boolean isSubscriptionRequired()
    {
        return premiumHelper.hasProducts();
    }

    @Override
    public List<Product> getProducts()
    {
        return premiumHelper.getProducts();
    }

    @Override
    public boolean isOfferRequired()
    {
        return premiumHelper.isPurchasable();
    }

    @Override
    public List<Offer> getOffers()
    {
        return premiumHelper.getOffers();
    }

    // endregion
}
