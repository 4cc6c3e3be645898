package fr.m6.m6replay.model.folder;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.sollevia.common.util.ParcelUtils;

import fr.m6.m6replay.model.Hashtag;
import com.obnomex.feature.cast.domain.helper.Image;
import fr.m6.m6replay.model.Service;

import java.util.Locale;
import java.util.Map;

/**
 * A tag in the folder mode.
 */
public class TagFolder extends BaseFolder {

    private Hashtag mTag;
    private boolean mHasSponsor;
    private boolean mIsMainFolder;

    /**
     * Private so that instances come only from create() or from a parcel.
     */
    private TagFolder() {
        // Do nothing
    }

    /**
     * Creates the main tag folder for given service.
     */
    public static TagFolder createMainFolder(Context context, Service service) {
        // The home tag takes the service's default background color, so getBgColor() gives the
        // same color whether or not the tag has its own.
        Hashtag tag = Hashtag.createHomeHashtag(context, serviceIdOf(service), 0);
        TagFolder homeFolder = TagFolder.create(tag, service, true, false);
        return homeFolder;
    }

    /**
     * Creates and configures a new tag folder.
     *
     * @param tag          The tag associated with the folder.
     * @param service      The service to which the folder belongs.
     * @param isMainFolder {@code True} if the folder is the main folder.
     * @param hasSponsor   {@code True} if there is a sponsor associated to the folder.
     * @return The created tag folder.
     */
    public static TagFolder create(Hashtag tag, Service service, boolean isMainFolder, boolean hasSponsor) {
        TagFolder tagFolder = new TagFolder();
        tagFolder.setTag(tag);
        tagFolder.service = service;
        tagFolder.setIsMainFolder(isMainFolder);
        tagFolder.setHasSponsor(hasSponsor);
        return tagFolder;
    }

    /**
     * Returns the tag associated with the folder.
     *
     * @return The {@link Hashtag} that represents the folder.
     */
    public Hashtag getTag() {
        return mTag;
    }

    /**
     * Associates a tag to the folder.
     *
     * @param tag A {@link Hashtag} to associate to the folder.
     */
    public void setTag(Hashtag tag) {
        mTag = tag;
    }

    /**
     * Returns whether there is a sponsor associated to the folder or not.
     *
     * @return {@code True} if there is a sponsor, {@code False} otherwise.
     */
    public boolean hasSponsor() {
        return mHasSponsor;
    }

    /**
     * Associates a sponsor to the folder.
     *
     * @param hasSponsor {@code True} if a sponsor should be associated, {@code False} otherwise.
     */
    public void setHasSponsor(boolean hasSponsor) {
        mHasSponsor = hasSponsor;
    }

    public boolean isMainFolder() {
        return mIsMainFolder;
    }

    public void setIsMainFolder(boolean isMainFolder) {
        mIsMainFolder = isMainFolder;
    }

    // Base folder impl

    @Override
    public long getId() {
        // Every getter below reads mTag, so the folder must hold a tag before any of them is
        // called.
        return mTag.getId();
    }

    @Override
    public String getName() {
        return mTag.getTitle();
    }

    public String getCode() {
        return mTag.getCode();
    }

    public int getTextColor() {
        // Text color always comes from the service; the tag's own colors play no part in it.
        return serviceNumberOf(getService());
    }

    public int getBgColor() {
        // A color of 0 means the tag has none, which is what the parser stores for a missing or
        // unparsable color. A fully transparent black from the feed also equals 0, so it falls
        // back to the service default too.
        return mTag.getColor() != 0 ? mTag.getColor() : serviceIdOf(getService());
    }

    public int getSortIndex() {
        return mTag.getSortIndex();
    }

    public boolean isMenu() {
        return mTag.isMenu();
    }

    @Override
    public int getSortOrder() {
        return getSortIndex();
    }

    @Override
    public String getKey() {
        return getCode();
    }

    @Override
    public int getServiceNumber() {
        return getTextColor();
    }

    @Override
    public int getServiceId() {
        return getBgColor();
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public String getDisplayName() {
        // Locale.US keeps the output the same on every device. The main folder shows its plain
        // name; any other folder named "news" shows "#news".
        return isMainFolder() ? getName() : String.format(Locale.US, "#%s", getName());
    }

    @Override
    public Map<Image.Role, Image> getImages() {
        return mTag.getImages();
    }

    @Override
    public Image getMainImage() {
        return mTag.getMainImage();
    }

    /*
     * Parcelable implementation
     */

    public static final Parcelable.Creator<TagFolder> CREATOR = new Parcelable.Creator<TagFolder>() {
        @Override
        public TagFolder createFromParcel(Parcel in) {
            return new TagFolder(in);
        }

        @Override
        public TagFolder[] newArray(int size) {
            return new TagFolder[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in TagFolder(Parcel): base fields, then the
        // tag, then the sponsor and main-folder flags.
        super.writeToParcel(dest, flags);
        ParcelUtils.writeParcelable(dest, flags, mTag);
        ParcelUtils.writeBooleanValue(dest, mHasSponsor);
        ParcelUtils.writeBooleanValue(dest, mIsMainFolder);
    }

    protected TagFolder(Parcel in) {
        // The base fields are read first because writeToParcel wrote them first.
        super(in);
        mTag = ParcelUtils.readParcelable(in, Hashtag.CREATOR);
        mHasSponsor = ParcelUtils.readBooleanValue(in);
        mIsMainFolder = ParcelUtils.readBooleanValue(in);
    }
}
