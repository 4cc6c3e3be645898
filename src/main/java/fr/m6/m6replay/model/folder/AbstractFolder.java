/*
 * Puts plain fields behind the Folder getters and extends BaseFolder's parcel format with them.
 * Subclasses append their own data after these fields. They must call super in both writeToParcel
 * and the Parcel constructor so the reads line up with the writes.
 */
package fr.m6.m6replay.model.folder;

import android.os.Parcel;

import com.obnomex.feature.cast.domain.helper.Image;

import java.util.Collections;
import java.util.Map;

public abstract class AbstractFolder extends BaseFolder {
    public long id;
    public String displayName;
    public String key;
    public int serviceId;
    public int serviceNumber;
    public boolean visible;
    public int sortOrder;

    public AbstractFolder() {
    }

    @Override
    public int getSortOrder() {
        return sortOrder;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public int getServiceId() {
        return serviceId;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public int getServiceNumber() {
        return serviceNumber;
    }

    @Override
    public String getName() {
        // Name and display name are the same value for these folders.
        return displayName;
    }

    @Override
    public Image getMainImage() {
        // These folders carry no images: the main image is null and the image map is empty rather
        // than null.
        return null;
    }

    @Override
    public Map<Image.Role, Image> getImages() {
        return Collections.emptyMap();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes service and selected first, and the constructor below reads in the
        // same order. A new field has to go in at the same place on both sides.
        super.writeToParcel(dest, flags);

        dest.writeLong(id);
        dest.writeString(displayName);
        dest.writeString(key);
        dest.writeInt(serviceId);
        dest.writeInt(serviceNumber);
        dest.writeInt(visible ? 1 : 0);
        dest.writeInt(sortOrder);
    }

    public AbstractFolder(Parcel in) {
        super(in);

        id = in.readLong();
        displayName = in.readString();
        key = in.readString();
        serviceId = in.readInt();
        serviceNumber = in.readInt();
        // Any stored value other than 1 reads back as not visible.
        visible = in.readInt() == 1;
        sortOrder = in.readInt();
    }
}
