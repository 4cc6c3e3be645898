/*
 * Models an email input field whose validity and error text come from a Validator<String> that is
 * assigned after construction, not read from JSON or a Parcel. The class is marked for a
 * Moshi-generated JSON adapter. Equality, hashing and parceling cover only title, mandatory and
 * value.
 */
package com.obnomex.feature.form.domain.model.item.field

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import validation.Validator

@JsonClass(generateAdapter = true)
class EmailInputField(
    override val title: String,
    val mandatory: Boolean,
    override var value: String? = null,
) : ValueField<String?>(), SelectableValueField {
    // Not serialized; must be assigned before the field is validated
    @Transient
    lateinit var validator: Validator<String>

    @Suppress("UNCHECKED_CAST")
    override val valueType = String::class.java as Class<String?>

    /**
     * Null when value is null or valid. Otherwise it is the message of the first failing rule
     * reported by the validator, or null if the validator reports none; reading it requires
     * validator to be assigned.
     */
    override val errorMessage: String?
        get() {
            return value?.takeUnless { validate(it) }?.let {
                validator
                    .validate(it)
                    .failingRules
                    .firstOrNull()
                    ?.message
            }
        }

    /**
     * Empty or null input passes only when the field is optional; any other input is judged by the
     * validator's isValid.
     */
    override fun validate(input: String?): Boolean {
        return if (input.isNullOrEmpty()) {
            !mandatory
        } else {
            validator.validate(input).isValid
        }
    }

    override val isMandatory: Boolean
        get() {
            return mandatory
        }

    /**
     * validator is left out, so two fields with the same title, mandatory and value are equal
     * whatever validators they hold.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmailInputField) return false

        if (title != other.title) return false
        if (mandatory != other.mandatory) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (if (mandatory) 1 else 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EmailInputField(title=$title, mandatory=$mandatory, value=$value)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order title, mandatory, value must match createFromParcel. validator is not written, so
     * a field rebuilt by CREATOR needs it assigned again before validate or errorMessage is used.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeInt(if (mandatory) 1 else 0)
        out.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EmailInputField> {
            override fun createFromParcel(parcel: Parcel): EmailInputField {
                return EmailInputField(
                    title = parcel.readString()!!,
                    mandatory = parcel.readInt() != 0,
                    value = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<EmailInputField?> {
                return arrayOfNulls(size)
            }
        }
    }
}
