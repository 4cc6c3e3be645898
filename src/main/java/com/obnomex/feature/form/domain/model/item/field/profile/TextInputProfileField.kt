/*
 * Describes a free-text field of a profile form, stored as a string in a profile store and carried
 * through Android parcels. writeValue and readValue pass the string through ProfileStorageAccess
 * unchanged, and a missing stored value reads back as null. validate combines mandatory with an
 * optional regex that is compiled lazily, and the parcel code writes and reads the fields in
 * constructor order.
 */
package com.obnomex.feature.form.domain.model.item.field.profile

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.feature.form.domain.annotation.IntInputType
import com.obnomex.feature.form.domain.model.item.field.SelectableValueField
import kotlinx.parcelize.parcelableCreator
import userprofile.ProfileReader
import userprofile.ProfileWriter
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TextInputProfileField(
    override val title: String,
    val mandatory: Boolean,
    override val errorMessage: String?,
    override val storage: StorageInfo,
    override var value: String? = null,
    @IntInputType
    val inputType: Int,
    val regex: String?
) : ProfileField<String?>(), SelectableValueField {

    override val isMandatory: Boolean
        get() = mandatory


    /**
     * Null is passed through to the store.
     */
    override fun writeValue(
        writer: ProfileWriter,
        store: StorageType,
        path: String,
        value: String?
    ): Unit = (writer as ProfileStorageAccess).writeString(path, value, store)

    /**
     * Compiled on the first validate call with a non-blank value and reused after that. Because it
     * is declared in the body, equals, copy and the parcel ignore it, and a bad pattern throws
     * only at that first use.
     */
    private val regexLazy = lazy { regex?.toRegex() }

    /**
     * Null or blank passes only when the field is not mandatory; otherwise the whole string must
     * match, so regex [0-9]+ accepts "42" but rejects "42a". With no regex, any non-blank value
     * passes.
     */
    override fun validate(value: String?): Boolean {
        return if (value.isNullOrBlank()) !mandatory else regexLazy.value?.matches(value) ?: true
    }

    override fun readValue(
        reader: ProfileReader,
        store: StorageType,
        path: String
    ): String? = (reader as ProfileStorageAccess).readString(path, null, store)

    @Suppress("UNCHECKED_CAST")
    override val valueType: Class<String?> = String::class.java as Class<String?>

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextInputProfileField> = object : Parcelable.Creator<TextInputProfileField> {
            override fun createFromParcel(parcel: Parcel): TextInputProfileField {
                // Reads value before inputType, matching the write order in writeToParcel; the
                // title read assumes a non-null title was written.
                return TextInputProfileField(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcelableCreator<StorageInfo>().createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TextInputProfileField?> {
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
            writeString(value)
            writeInt(inputType)
            writeString(regex)
        }
    }
}
