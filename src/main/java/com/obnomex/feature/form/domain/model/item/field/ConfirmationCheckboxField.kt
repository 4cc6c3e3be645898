/*
 * Models a confirmation checkbox whose answer may be unset; when it is unset, defaultValue stands
 * in during validation, and the field is always mandatory. Equality, hashing, text form and the
 * Android Parcel form all cover the same four properties. JSON goes through
 * ConfirmationCheckboxFieldJsonAdapter.
 */
package com.obnomex.feature.form.domain.model.item.field

import android.os.Parcel
import android.os.Parcelable
import form.field.FormFieldValue
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ConfirmationCheckboxField(
    override val title: String,
    override val errorMessage: String?,
    override var value: Boolean? = null,
    override val defaultValue: Boolean,
) : ValueField<Boolean?>(), FormFieldValue<Boolean> {
    override val isMandatory = true

    /**
     * Boolean::class.javaPrimitiveType is the primitive boolean class, cast here to the nullable
     * class type that the property declares.
     */
    @Suppress("UNCHECKED_CAST")
    override val valueType = Boolean::class.javaPrimitiveType!! as Class<Boolean?>

    /**
     * The field passes only when checked. An unset value falls back to defaultValue, so a null
     * value with defaultValue true is valid, while a value of false is invalid whatever the
     * default.
     */
    override fun validate(input: Boolean?): Boolean {
        return input ?: defaultValue
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfirmationCheckboxField) return false

        if (title != other.title) return false
        if (errorMessage != other.errorMessage) return false
        if (value != other.value) return false
        return defaultValue == other.defaultValue
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (if (defaultValue) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ConfirmationCheckboxField(title=$title, errorMessage=$errorMessage, value=$value, " +
            "defaultValue=$defaultValue)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(errorMessage)
        // Copied to a local so that the smart cast to a non-null Boolean holds for the var
        // property. For example, value true writes 1 then 1, while value null writes only 0.
        val value = this.value
        // A presence flag precedes the nullable value
        if (value == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (value) 1 else 0)
        }
        out.writeInt(if (defaultValue) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConfirmationCheckboxField> {
            override fun createFromParcel(parcel: Parcel): ConfirmationCheckboxField {
                // The value expression reads the presence flag first and only then the boolean, so
                // it consumes one or two ints exactly as writeToParcel wrote them.
                return ConfirmationCheckboxField(
                    title = parcel.readString()!!,
                    errorMessage = parcel.readString(),
                    value = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    defaultValue = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<ConfirmationCheckboxField?> {
                return arrayOfNulls(size)
            }
        }
    }
}
