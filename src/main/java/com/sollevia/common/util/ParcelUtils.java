/*
 * Writes and reads nullable values to and from an Android Parcel, putting an int marker before
 * each payload, so every read method must be called in the same order and for the same type as its
 * matching write method. Enums are stored as ordinals with -1 for null, and classes are read back
 * from a name and loaded with the given class loader.
 */
package com.sollevia.common.util;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public class ParcelUtils {

    /**
     * Writes 1 followed by the object's own fields, or only 0 for null; readParcelable consumes
     * the same marker.
     */
    public static void writeParcelable(Parcel dest, int flags, Parcelable value) {
        dest.writeInt(value != null ? 1 : 0);

        if (value != null) {
            value.writeToParcel(dest, flags);
        }
    }

    public static <T> T readParcelable(Parcel source, Parcelable.Creator<T> creator) {
        // Only the exact marker 1 creates an object; any other value returns null without reading
        // further.
        if (source.readInt() == 1) {
            return creator.createFromParcel(source);
        }
        return null;
    }


    public static void writeLong(Parcel dest, Long value) {
        final int isLong = value != null ? 1 : 0;
        dest.writeInt(isLong);

        if (isLong == 1) {
            dest.writeLong(value);
        }
    }

    public static Long readLong(Parcel source) {
        // Any positive marker counts as present, while writeLong only ever writes 0 or 1.
        if (source.readInt() > 0) {
            return source.readLong();
        } else {
            return null;
        }
    }

    public static void writeBooleanValue(Parcel dest, boolean value) {
        dest.writeInt(value ? 1 : 0);
    }

    public static boolean readBooleanValue(Parcel source) {
        return source.readInt() != 0;
    }

    public static <T> Class<T> readClass(Parcel source, ClassLoader loader) {
        Class<T> cls = null;
        final String className = source.readString();

        if (className != null) {
            try {
                // Loads and initializes the class through the given loader; a null name read from
                // the parcel returns null instead.
                cls = (Class<T>) Class.forName(className, true, loader);
            } catch (ClassNotFoundException e) {
                throw new BadParcelableException("ClassNotFoundException when unmarshalling: " + className);
            }
        }
        return cls;
    }

    public static <T extends Enum<T>> void writeEnum(Parcel parcel, T event) {
        if (event != null) {
            parcel.writeInt(event.ordinal());
        } else {
            parcel.writeInt(-1);
        }
    }

    public static <T extends Enum<T>> T readEnum(Parcel parcel, Class<T> enumClass) {
        int ordinal = parcel.readInt();
        // The stored ordinal follows declaration order, so reordering constants changes what old
        // data maps to; for example, ordinal 2 returns the third constant.
        if (ordinal != -1) {
            T[] enumConstants = enumClass.getEnumConstants();
            return enumConstants[ordinal];
        } else {
            return null;
        }
    }
}
