/*
 * A checkbox form field whose Boolean value is kept in profile storage, optionally inverted, and
 * that can be passed in a Parcel. readValue and writeValue both xor with invert, so the stored
 * flag is the negation of the shown value when invert is set, and validate judges the shown value
 * against invert too. writeToParcel and createFromParcel share one field order that must stay in
 * step.
 */
package com.obnomex.feature.form.domain.model.item.field.profile

import android.os.Parcel
import android.os.Parcelable
import form.field.FormFieldValue
import kotlinx.parcelize.parcelableCreator
import userprofile.ProfileReader
import userprofile.ProfileWriter
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckboxProfileField(
    override val title: String,
    val mandatory: Boolean,
    override val errorMessage: String?,
    override val storage: StorageInfo,
    val extraTitle: String? = null,
    override val defaultValue: Boolean,
    val invert: Boolean = false,
    override var value: Boolean? = defaultValue
) : ProfileField<Boolean?>(), FormFieldValue<Boolean>, Parcelable {

    override fun readValue(reader: ProfileReader, store: StorageType, path: String): Boolean? {
        // The stored flag is flipped when invert is set. defaultValue is flipped before it goes to
        // the reader, so a path with nothing stored reads back as defaultValue.
        return (reader as ProfileStorageAccess).readBoolean(path, defaultValue xor invert, store) xor invert
    }

    /**
     * Inverse of readValue: with invert set, true is stored as false, and reading that false back
     * gives true again.
     */
    override fun writeValue(writer: ProfileWriter, store: StorageType, path: String, value: Boolean?) {
        (writer as ProfileStorageAccess).writeBoolean(path, (value as Boolean) xor invert, store)
    }

    /**
     * Passes whenever the field is optional; a mandatory field needs a non-null value that differs
     * from invert, so with invert false only true passes and with invert true only false passes.
     */
    override fun validate(value: Boolean?): Boolean {
        val checked = value
        return !mandatory || checked != null && checked != invert
    }

    override val isMandatory: Boolean
        get() = mandatory

    /**
     * Returns the configured defaultValue, not whether the current value equals it.
     */
    fun isDefaultValue(): Boolean = defaultValue

    @Suppress("UNCHECKED_CAST")
    override val valueType: Class<Boolean?> = Boolean::class.java as Class<Boolean?>

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeInt(if (mandatory) 1 else 0)
            writeString(errorMessage)
            storage.writeToParcel(this, flags)
            writeString(extraTitle)
            writeInt(if (defaultValue) 1 else 0)
            writeInt(if (invert) 1 else 0)
            // The nullable value is written as a presence flag followed, only when present, by its
            // state: null writes 0, and true writes 1 then 1.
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
                // Reads in exactly the order writeToParcel wrote, and a null title makes the !!
                // throw.
                CheckboxProfileField(
                    title = readString()!!,
                    mandatory = readInt() != 0,
                    errorMessage = readString(),
                    storage = parcelableCreator<StorageInfo>().createFromParcel(this),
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
