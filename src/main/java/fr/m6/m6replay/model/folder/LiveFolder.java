/*
 * Builds the live folder and carries a list of services, which is parcelled after the
 * AbstractFolder fields.
 */
package fr.m6.m6replay.model.folder;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.res3.StringResources;

import fr.m6.m6replay.model.Service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LiveFolder extends AbstractFolder {
    public List<Service> services;

    /**
     * Fixed values set this folder apart: id -3, key "direct", and sortOrder -3 so it sorts ahead
     * of folders with higher sort orders. serviceNumber and serviceId are taken from the main
     * service's theme colours through the BaseFolder helpers, not from a number or id of the
     * service.
     */
    public static LiveFolder createLiveFolder(Context context, Service mainService, boolean isSelected) {
        LiveFolder folder = new LiveFolder();
        folder.id = -3L;
        folder.displayName = context.getString(StringResources.home_folderLive_title);
        folder.sortOrder = -3;
        folder.selected = isSelected;
        folder.visible = true;

        folder.key = "direct";
        folder.service = mainService;
        folder.serviceNumber = serviceNumberOf(mainService);
        folder.serviceId = serviceIdOf(mainService);

        return folder;
    }

    public LiveFolder() {
        // Arrays.asList gives a fixed-size list, so adding or removing services throws. The Parcel
        // constructor builds a resizable ArrayList instead.
        services = Arrays.asList(Service.filter(Service.templateFilter));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeTypedList(services);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public LiveFolder(Parcel in) {
        super(in);

        services = new ArrayList<>();
        in.readTypedList(services, Service.CREATOR);
    }

    public static final Parcelable.Creator<LiveFolder> CREATOR = new Parcelable.Creator<LiveFolder>() {

        @Override
        public LiveFolder createFromParcel(Parcel source) {
            return new LiveFolder(source);
        }

        @Override
        public LiveFolder[] newArray(int size) {
            return new LiveFolder[size];
        }
    };
}
