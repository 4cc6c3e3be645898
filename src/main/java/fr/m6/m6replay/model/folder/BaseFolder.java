/*
 * Holds the service and selection flag shared by all folders, and defines folder identity,
 * ordering and the start of the parcel format. Equality and hashing go through getId and getKey,
 * and sorting goes through getSortOrder. Subclasses supply those values, while this class fixes
 * how they combine. Subclass parcel code writes after this class's two fields.
 */
package fr.m6.m6replay.model.folder;

import android.os.Parcel;

import fr.m6.m6replay.model.Service;

import text.slug.ParcelHelper;

public abstract class BaseFolder implements Folder {
    public Service service;
    public boolean selected;

    public BaseFolder() {
    }

    /**
     * Both helpers take their value from Service.getTheme(service): serviceNumberOf returns its
     * text colour (T1), which folders show selected text in, and serviceIdOf its main colour (C1),
     * which tints a selected folder's background.
     */
    public static int serviceNumberOf(Service service) {
        return Service.getTheme(service).getT1Color();
    }

    public static int serviceIdOf(Service service) {
        return Service.getTheme(service).getC1Color();
    }

    @Override
    public Service getService() {
        return service;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public int compareTo(Folder another) {
        // Sorts by ascending sortOrder: a folder at -3 comes before one at 0, since -3 - 0 is
        // negative.
        return getSortOrder() - another.getSortOrder();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same runtime class, so a LiveFolder never equals a ProgramsFolder
        // even when their id and key match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BaseFolder other = (BaseFolder) o;
        // Two null keys count as equal, and a null key never equals a non-null one.
        return getId() == other.getId() && (getKey() != null ? getKey().equals(other.getKey()) : other.getKey() == null);
    }

    @Override
    public int hashCode() {
        long id = getId();
        // Mixes the id's two 32-bit halves with the key's hash using the usual 31 multiplier. It
        // uses only what equals compares, so equal folders hash alike.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (getKey() != null ? getKey().hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelHelper.writeNullableParcelable(dest, flags, service);
        dest.writeInt(selected ? 1 : 0);
    }

    public BaseFolder(Parcel in) {
        service = ParcelHelper.readParcelable(in, Service.CREATOR);
        selected = in.readInt() == 1;
    }
}
