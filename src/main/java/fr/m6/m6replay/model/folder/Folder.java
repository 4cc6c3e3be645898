/*
 * Declares what every folder offers: identity, service, visibility, selection, names and sort
 * order. It adds the item, image, ordering and Parcelable contracts it inherits.
 */
package fr.m6.m6replay.model.folder;

import android.os.Parcelable;

import fr.m6.m6replay.model.Item;
import fr.m6.m6replay.model.Service;

import replay.filters.Imageable;

public interface Folder extends Item, Comparable<Folder>, Parcelable, Imageable {
    long getId();

    Service getService();

    boolean isVisible();

    boolean isSelected();

    String getDisplayName();

    String getName();

    int getServiceId();

    String getKey();

    int getServiceNumber();

    int getSortOrder();
}
