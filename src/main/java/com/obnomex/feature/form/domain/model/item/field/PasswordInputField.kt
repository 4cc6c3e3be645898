/*
 * Models a password entry in a form: a title, a mandatory flag, an optional error message and the
 * entered value, checked by validate. It moves between Android components as a Parcel and to and
 * from JSON through PasswordInputFieldJsonAdapter.
 */
package com.obnomex.feature.form.domain.model.item.field

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import validation.Validator

@JsonClass(generateAdapter = true)
data class PasswordInputField(
    override val title: String,
    val mandatory: Boolean,
    override val errorMessage: String?,
    override var value: String? = null
) : ValueField<String?>(), SelectableValueField {

    /**
     * Transient, so neither JSON nor the Parcel carries it; after either round trip it is null,
     * and any non-empty value then passes validate.
     */
    @Transient
    var validator: Validator<String>? = null

    override val isMandatory: Boolean
        get() = mandatory

    @Suppress("UNCHECKED_CAST")
    override val valueType: Class<String?> = String::class.java as Class<String?>

    /**
     * An empty or null value fails only when the field is mandatory; other input takes the
     * validator's result when one is set and passes otherwise. For example, mandatory with ""
     * gives false, and optional with "" gives true.
     */
    override fun validate(value: String?): Boolean {
        if (value.isNullOrEmpty()) {
            if (isMandatory) return false
        } else {
            validator?.validate(value)?.let {
                return it.isValid
            }
        }
        return true
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PasswordInputField> =
            object : Parcelable.Creator<PasswordInputField> {
                override fun createFromParcel(parcel: Parcel) = PasswordInputField(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString()
                )
                override fun newArray(size: Int) = arrayOfNulls<PasswordInputField>(size)
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order (title, mandatory as 1 or 0, errorMessage, value) must match the reads in
     * createFromParcel, or the fields come back swapped.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeInt(if (mandatory) 1 else 0)
        out.writeString(errorMessage)
        out.writeString(value)
    }
}
