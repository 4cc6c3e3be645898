/*
 * Static helpers that write and read optional values on an Android Parcel, marking presence with a
 * leading int before any payload. Parcel data is consumed in order, so each write must be matched
 * by its read at the same position in the stream. writeNullableLong pairs with readNullableLong,
 * writeNullableParcelable with readParcelable, and writeEnum with readEnum.
 */
package text.slug;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;


public final class ParcelHelper {

    public static Long readNullableLong(Parcel p) {
        return p.readInt() > 0 ? p.readLong() : null;
    }

    public static void writeNullableParcelable(Parcel p, int param, Parcelable parcelable) {
        p.writeInt(parcelable != null ? 1 : 0);
        if (parcelable != null) parcelable.writeToParcel(p, param);
    }

    public static void writeNullableLong(Parcel p, Long aLong) {
        p.writeInt(aLong != null ? 1 : 0);
        if (aLong != null) p.writeLong(aLong);
    }

    public static <T> T readParcelable(Parcel p, Parcelable.Creator<T> creator) {
        boolean nonNull = p.readInt() == 1;
        return nonNull ? creator.createFromParcel(p) : null;
    }

    public static <T> Class<T> readClass(Parcel parcel, ClassLoader loader) {
        String clsName = parcel.readString();
        try {
            //noinspection unchecked
            return clsName != null ? (Class<T>) Class.forName(clsName, true, loader) : null;
        } catch (ClassNotFoundException e) {
            throw new BadParcelableException("ClassNotFoundException when unmarshalling: " + clsName);
        }
    }

    public static <T extends Enum<T>> void writeEnum(Parcel p, T enumVal) {
        // Stores the ordinal, with -1 for null, so reordering the enum's constants changes what
        // earlier-written data reads back as.
        int val = enumVal != null ? enumVal.ordinal() : -1;
        p.writeInt(val);
    }


    public static <T extends Enum<T>> T readEnum(Parcel p, Class<T> cls) {
        int val = p.readInt();
        return val != -1 ? cls.getEnumConstants()[val] : null;
    }

}
