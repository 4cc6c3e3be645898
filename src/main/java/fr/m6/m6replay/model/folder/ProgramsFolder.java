/*
 * A folder tied to one programme, with an optional parent folder, parcelled after the
 * AbstractFolder fields.
 */
package fr.m6.m6replay.model.folder;

import android.os.Parcel;
import android.os.Parcelable;

import fr.m6.m6replay.model.Service;

import text.slug.ParcelHelper;

public class ProgramsFolder extends AbstractFolder {

    public long programId;
    public String programTitle;
    public ProgramsFolder parent;

    public ProgramsFolder() {
        // New programme folders start visible.
        visible = true;
    }

    /**
     * Set the service through this method so that serviceNumber and serviceId follow the new
     * service's theme colours. Assigning the field alone leaves them describing the previous
     * service.
     */
    public void setService(Service service) {
        this.service = service;

        serviceNumber = serviceNumberOf(service);
        serviceId = serviceIdOf(service);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeLong(programId);
        dest.writeString(programTitle);
        // The parent is written as a nested ProgramsFolder, so the whole chain of ancestors is
        // written, each inside the last, until a null parent ends it.
        ParcelHelper.writeNullableParcelable(dest, flags, parent);
    }

    public ProgramsFolder(Parcel in) {
        super(in);

        programId = in.readLong();
        programTitle = in.readString();
        parent = ParcelHelper.readParcelable(in, ProgramsFolder.CREATOR);
    }

    public static final Parcelable.Creator<ProgramsFolder> CREATOR = new Parcelable.Creator<ProgramsFolder>() {

        @Override
        public ProgramsFolder createFromParcel(Parcel source) {
            return new ProgramsFolder(source);
        }

        @Override
        public ProgramsFolder[] newArray(int size) {
            return new ProgramsFolder[size];
        }
    };
}
