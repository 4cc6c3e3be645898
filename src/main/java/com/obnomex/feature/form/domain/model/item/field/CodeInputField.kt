/*
 * Models a form field that holds a text code of fixed length, which may be entered by QR code, and
 * carries its own validation, equality, text form and Android Parcel form. JSON conversion goes
 * through CodeInputFieldJsonAdapter. writeToParcel and CREATOR move the same seven properties in
 * one fixed order, and both sides must keep that order.
 */
package com.obnomex.feature.form.domain.model.item.field

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CodeInputField(
    val codeSize: Int,
    val forbiddenChars: String,
    val withQRCode: Boolean,
    override val title: String,
    override var value: String? = null,
    override val errorMessage: String?,
    val mandatory: Boolean,
) : ValueField<String?>() {
    /**
     * The cast is needed because String::class.java is typed Class<String>, while the overridden
     * property is declared as the class of the nullable value type.
     */
    @Suppress("UNCHECKED_CAST")
    override val valueType = String::class.java as Class<String?>

    /**
     * An empty or null input passes only when the field is optional. Any other input must be
     * exactly codeSize long, so with codeSize 6 the input "12345" fails and "123456" passes.
     */
    override fun validate(input: String?): Boolean {
        return if (input.isNullOrEmpty()) {
            !mandatory
        } else {
            input.length == codeSize
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CodeInputField) return false

        if (codeSize != other.codeSize) return false
        if (forbiddenChars != other.forbiddenChars) return false
        if (withQRCode != other.withQRCode) return false
        if (title != other.title) return false
        if (value != other.value) return false
        if (errorMessage != other.errorMessage) return false
        return mandatory == other.mandatory
    }

    /**
     * Combines the same seven properties that equals compares, using multiplier 31, so fields that
     * are equal always give equal hashes.
     */
    override fun hashCode(): Int {
        var result = codeSize
        result = 31 * result + forbiddenChars.hashCode()
        result = 31 * result + (if (withQRCode) 1 else 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + (if (mandatory) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "CodeInputField(codeSize=$codeSize, forbiddenChars=$forbiddenChars, withQRCode=$withQRCode, " +
            "title=$title, value=$value, errorMessage=$errorMessage, mandatory=$mandatory)"
    }

    override val isMandatory: Boolean
        get() {
            return mandatory
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as the ints 1 or 0. This order must match the reads in
     * createFromParcel, or every later property is read from the wrong slot.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(codeSize)
        out.writeString(forbiddenChars)
        out.writeInt(if (withQRCode) 1 else 0)
        out.writeString(title)
        out.writeString(value)
        out.writeString(errorMessage)
        out.writeInt(if (mandatory) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CodeInputField> {
            override fun createFromParcel(parcel: Parcel): CodeInputField {
                // forbiddenChars and title are asserted non-null, which matches the non-null
                // strings that writeToParcel stores for them.
                return CodeInputField(
                    codeSize = parcel.readInt(),
                    forbiddenChars = parcel.readString()!!,
                    withQRCode = parcel.readInt() != 0,
                    title = parcel.readString()!!,
                    value = parcel.readString(),
                    errorMessage = parcel.readString(),
                    mandatory = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<CodeInputField?> {
                return arrayOfNulls(size)
            }
        }
    }
}
