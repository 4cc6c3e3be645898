/*
 * Describes a profile form field holding an optional Gender, with a title, a mandatory flag, an
 * optional error message and a StorageInfo for where the value is kept. Reads and writes of the
 * stored value go through a ProfileStorageAccess obtained by casting the supplied reader or
 * writer. The class also implements Parcelable by hand, so writeToParcel and
 * GenderProfileFieldCreator must handle the same fields in the same order. The optional gender
 * name is preceded by a 0/1 int flag.
 */
package com.obnomex.feature.form.domain.model.item.field.profile

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.utils.user.model.Gender
import kotlinx.parcelize.parcelableCreator
import userprofile.ProfileReader
import userprofile.ProfileWriter
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class GenderProfileField(
    public override val title: String,
    public val mandatory: Boolean,
    public override val errorMessage: String?,
    public override val storage: StorageInfo,
    override var value: Gender? = null
) : ProfileField<Gender?>() {

    public override val isMandatory: Boolean
        get() = mandatory

    /**
     * The writer must be a ProfileStorageAccess, otherwise the cast throws. UNKNOWN is stored as null, so
     * this path never persists UNKNOWN itself.
     */
    public override fun writeValue(writer: ProfileWriter, store: StorageType, path: String, value: Gender?) {
        val profileStore = writer as ProfileStorageAccess
        if (value == Gender.UNKNOWN) {
            profileStore.writeGender(path, null, store)
        } else {
            profileStore.writeGender(path, value, store)
        }
    }

    /**
     * A non-mandatory field always passes, and a mandatory one fails for both null and UNKNOWN;
     * for example, mandatory=true with UNKNOWN returns false.
     */
    public override fun validate(value: Gender?): Boolean = !mandatory || (value != null && value != Gender.UNKNOWN)

    public override fun readValue(reader: ProfileReader, store: StorageType, path: String): Gender? {
        // The cast throws ClassCastException if the reader is not a ProfileStorageAccess.
        return (reader as ProfileStorageAccess).readGender(path, store)
    }

    @Suppress("UNCHECKED_CAST")
    public override val valueType: Class<Gender?> = Gender::class.java as Class<Gender?>

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeInt(if (mandatory) 1 else 0)
            writeString(errorMessage)
            // storage is written inline rather than as a nested parcelable, so the creator reads
            // it back with parcelableCreator at exactly this position.
            storage.writeToParcel(dest, flags)

            if (value == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(value?.name)
            }
        }
    }

    public class GenderProfileFieldCreator : Parcelable.Creator<GenderProfileField> {
        override fun createFromParcel(source: Parcel): GenderProfileField? {
            return GenderProfileField(
                source.readString()!!,
                source.readInt() != 0,
                source.readString(),
                parcelableCreator<StorageInfo>().createFromParcel(source),
                if (source.readInt() == 0) null else Gender.valueOf(source.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<GenderProfileField?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<GenderProfileField> =
            GenderProfileFieldCreator()
    }
}
