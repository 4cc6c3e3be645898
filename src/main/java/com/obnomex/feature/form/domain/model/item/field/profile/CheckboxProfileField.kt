package com.obnomex.feature.form.domain.model.item.field.profile

import android.os.Parcel
import android.os.Parcelable
import i9.FormFieldValue
import k9.StorageReader
import com.obnomex.feature.form.domain.model.item.field.profile.StorageType
import k9.StorageWriter
import t6.ProfileStorageAccess
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckboxProfileField(
    override val title: String,
    val mandatory: Boolean,
    override val errorMessage: String?,
    override val storage: StorageInfo,
    val extraTitle: String? = null,
    val defaultValue: Boolean,
    val invert: Boolean = false,
    private var value: Boolean? = defaultValue
) : ProfileField(), FormFieldValue<Boolean>, Parcelable {

    override fun readValue(reader: StorageReader, store: StorageType, path: String): Boolean {
        // The stored flag is flipped when invert is set. defaultValue is handed to the reader
        // before that flip, so a returned default also comes back flipped.
        return (reader as ProfileStorageAccess).readBoolean(path, defaultValue, store) xor invert
    }

    /**
     * Applies the same xor as readValue, so a value written and read back comes out unchanged. A
     * non-Boolean value throws ClassCastException.
     */
    override fun writeValue(writer: StorageWriter, store: StorageType, path: String, value: Any?) {
        (writer as ProfileStorageAccess).writeBoolean(path, (value as Boolean) xor invert, store)
    }

    /**
     * A mandatory field needs a non-null value that differs from invert: true normally and false
     * when inverted. An optional field accepts any value.
     */
    override fun isValid(value: Any?): Boolean {
        val checked = value as Boolean?
        return !mandatory || checked != null && checked != invert
    }

    override fun isMandatory(): Boolean = mandatory

    override fun isDefaultValue(): Boolean = defaultValue

    override fun getValue(): Boolean? = value

    override fun getValueType(): Class<Boolean> = Boolean::class.java

    override fun setValue(value: Boolean?) {
        this.value = value
    }

    override fun describeContents(): Int = 0

    /**
     * Fields are written in the same order in which createFromParcel reads them, and the two must
     * stay in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeInt(if (mandatory) 1 else 0)
            writeString(errorMessage)
            storage.writeToParcel(this, flags)
            writeString(extraTitle)
            writeInt(if (defaultValue) 1 else 0)
            writeInt(if (invert) 1 else 0)
            // The nullable value is written as a presence flag, followed by the value only when it
            // is present.
            value.let {
                writeInt(if (it != null) 1 else 0)
                if (it != null) {
                    writeInt(if (it) 1 else 0)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CheckboxProfileField> {
        override fun createFromParcel(parcel: Parcel): CheckboxProfileField {
            return with(parcel) {
                CheckboxProfileField(
                    title = readString()!!,
                    mandatory = readInt() != 0,
                    errorMessage = readString(),
                    storage = StorageInfo.CREATOR.createFromParcel(this),
                    extraTitle = readString(),
                    defaultValue = readInt() != 0,
                    invert = readInt() != 0,
                    value = readInt().let {
                        if (it == 0) null else readInt() != 0
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<CheckboxProfileField?> = arrayOfNulls(size)
    }
}
