/*
 * Describes a boolean switch field of a profile form and moves its value between the form, a
 * profile store and Android parcels. writeValue and readValue cast the profile reader or writer to
 * ProfileStorageAccess and XOR the stored boolean with invert, so storage may hold the negation of
 * what the form works with. validate judges mandatory switches by that logical value.
 * writeToParcel and CREATOR keep one field order, with value sent as a presence flag plus a
 * boolean so that null survives.
 */
package com.obnomex.feature.form.domain.model.item.field.profile

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.feature.form.domain.model.item.field.SwitchFormItem
import kotlinx.parcelize.parcelableCreator
import userprofile.ProfileReader
import userprofile.ProfileWriter
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SwitchProfileField(
    override val title: String,
    val mandatory: Boolean,
    override val errorMessage: String?,
    override val storage: StorageInfo,
    val extraTitle: String?,
    val defaultValue: Boolean,
    val invert: Boolean = false,
    override var value: Boolean? = defaultValue
) : ProfileField<Boolean?>(), SwitchFormItem {

    override val isMandatory: Boolean
        get() = mandatory

    override val description: String?
        get() = extraTitle

    override fun isChecked() = defaultValue

    /**
     * The writer must also implement ProfileStorageAccess and value must be non-null, or a cast
     * throws; with invert true, a logical true is stored as false.
     */
    override fun writeValue(
        writer: ProfileWriter,
        store: StorageType,
        path: String,
        value: Boolean?
    ): Unit = (writer as ProfileStorageAccess).writeBoolean(path, value as Boolean xor invert, store)

    /**
     * A null value makes a mandatory switch invalid.
     */
    override fun validate(value: Boolean?): Boolean {
        // A mandatory switch has to be on, or off when the stored value is inverted.
        return !mandatory || value != null && value != invert
    }

    /**
     * Applies the same XOR as writeValue, so a value written and read back with one invert
     * setting comes back unchanged.
     */
    override fun readValue(
        reader: ProfileReader,
        store: StorageType,
        path: String
    ): Boolean? = (reader as ProfileStorageAccess).readBoolean(path, defaultValue xor invert, store) xor invert

    @Suppress("UNCHECKED_CAST")
    override val valueType: Class<Boolean?> = Boolean::class.java as Class<Boolean?>

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SwitchProfileField> = object : Parcelable.Creator<SwitchProfileField> {
            // Arguments are read in order, since Kotlin evaluates them left to right, so each read
            // matches the same field's write in writeToParcel; the last one reads the presence
            // flag before the boolean.
            override fun createFromParcel(parcel: Parcel): SwitchProfileField {
                return SwitchProfileField(
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcelableCreator<StorageInfo>().createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.run { if (readInt() == 0) null else readInt() != 0 })
            }

            override fun newArray(size: Int): Array<SwitchProfileField?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(title)
            writeInt(if (mandatory) 1 else 0)
            writeString(errorMessage)
            storage.writeToParcel(this, flags)
            writeString(extraTitle)
            writeInt(if (defaultValue) 1 else 0)
            writeInt(if (invert) 1 else 0)
            // Read once into a local because value is a var, which Kotlin will not smart-cast, so
            // the null check and the write see the same value.
            val current = value
            if (current == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (current) 1 else 0)
            }
        }
    }
}
