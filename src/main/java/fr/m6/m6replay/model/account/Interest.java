/*
 * Models a user interest with an id, a Type that may be null, an update time, a label and a
 * position, with its images held by ImageItem. It can be moved between Android components as a
 * Parcel. writeToParcel puts the images first and the Parcel constructor hands that first read to
 * ImageItem through super(in), so both sides must keep the remaining fields in the same order.
 * Interests sort by ascending position, and two Types are equal whenever their typeIds match.
 */
package fr.m6.m6replay.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.obnomex.feature.cast.domain.helper.Image;
import fr.m6.m6replay.model.ImageItem;

import text.slug.ParcelHelper;

public class Interest extends ImageItem implements Comparable {
    public long interestId;
    public Type type;
    public long lastUpdate;
    public String label;
    public int position;

    public Interest() {
    }

    @Override
    public int compareTo(Object another) {
        // The cast has no check, so comparing with anything other than an Interest throws
        // ClassCastException. The subtraction orders by ascending position: position 2 against 5
        // gives -3, so 2 comes first.
        Interest otherInterest = (Interest) another;
        return position - otherInterest.position;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Images are written first because the Parcel constructor's first read is done by
        // ImageItem's constructor through super(in).
        ParcelHelper.writeNullableParcelable(out, flags, images);

        out.writeLong(interestId);
        ParcelHelper.writeNullableParcelable(out, flags, type);
        out.writeLong(lastUpdate);
        out.writeString(label);
        out.writeInt(position);
    }

    public Interest(Parcel in) {
        super(in);

        interestId = in.readLong();
        // Reads the type in the same place and by the same helper pairing that writeToParcel used,
        // with Type.CREATOR rebuilding its id, code and name in Type's own order.
        type = ParcelHelper.readParcelable(in, Type.CREATOR);
        lastUpdate = in.readLong();
        label = in.readString();
        position = in.readInt();
    }

    @Override
    public Image getMainImage() {
        // The image stored under the VIGNETTE role serves as the main image.
        return getImage(Image.Role.VIGNETTE);
    }

    @Override
    public String toString() {
        return label;
    }

    public static class Type implements Parcelable {
        public long typeId;
        public String code;
        public String name;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (!(o instanceof Type)) {
                return false;
            }

            Type type = (Type) o;
            // Identity rests on typeId alone, so two Types with the same id but a different code
            // or name are equal.
            return typeId == type.typeId;
        }

        @Override
        public int hashCode() {
            // Folds the 64-bit id into 32 bits by XOR of its high and low halves, so typeId 5
            // hashes to 5. It uses only typeId, like equals, so equal Types hash alike.
            return (int) (typeId ^ (typeId >>> 32));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeLong(typeId);
            out.writeString(code);
            out.writeString(name);
        }

        private Type() {
        }

        public Type(Parcel in) {
            typeId = in.readLong();
            code = in.readString();
            name = in.readString();
        }

        public static final Parcelable.Creator<Type> CREATOR = new Parcelable.Creator<Type>() {
            public Type createFromParcel(Parcel in) {
                return new Type(in);
            }

            public Type[] newArray(int size) {
                return new Type[size];
            }
        };

        /**
         * Type's no-argument constructor is private, so this nested holder is what lets other code
         * start from an empty Type and fill its public fields.
         */
        public static final class TypeHolder {
            public Type type = new Type();
        }
    }

    public static final Parcelable.Creator<Interest> CREATOR = new Parcelable.Creator<Interest>() {
        public Interest createFromParcel(Parcel in) {
            return new Interest(in);
        }

        public Interest[] newArray(int size) {
            return new Interest[size];
        }
    };
}
