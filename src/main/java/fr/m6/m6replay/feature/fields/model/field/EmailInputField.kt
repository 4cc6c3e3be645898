/*
 * Models an email input field of a form whose nullable string value is checked by a validator that
 * is attached after construction and can be sent through a Parcel. isValid lets a null or empty
 * value pass only when the field is not mandatory. A non-empty value goes to validate, and
 * errorMessage reuses the same path. The validator is marked transient and is not written to the
 * Parcel, so after JSON decoding or createFromParcel it must be set again before a non-empty value
 * is checked.
 */
package fr.m6.m6replay.feature.fields.model.field

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import fr.m6.m6replay.feature.fields.model.FormFlow
import fr.m6.m6replay.feature.fields.model.ValueField

import java.util.EnumSet

import validation.Validator

@JsonClass(generateAdapter = true)
class EmailInputField(
    override val title: String,
    val extraTitle: String?,
    override val screens: EnumSet<FormFlow>,
    val mandatory: Boolean,
    override var value: String? = null
) : ValueField<String>(), Parcelable {

    override val valueClass: Class<String> = String::class.java
    override val isMandatory: Boolean get() = mandatory

    override val errorMessage: String?
        get() {
            // This returns null when value is null or valid. Otherwise it returns the first validation
            // error's message, and throws if no validator has been set.
            value?.takeUnless { isValid(it) }?.let {
                // Yields null when the validation result lists no failing rules.
                return validate(it).failingRules.firstOrNull()?.message
            } ?: run {
                return null
            }
        }

    override fun isValid(value: String?): Boolean {
        // For example, with mandatory false an empty string returns true without touching the
        // validator, while with mandatory true it returns false.
        return if (value.isNullOrEmpty()) {
            !mandatory
        } else {
            validate(value).isValid
        }
    }

    /**
     * Moshi skips transient fields, so this is never read from JSON.
     */
    @Transient
    var validator: Validator<String>? = null

    fun validate(value: String) = checkNotNull(validator).validate(value)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order (title, extraTitle, screens, mandatory, value) must match the reads in
     * createFromParcel exactly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(extraTitle)
        out.writeSerializable(screens)
        // Stored as 1 or 0 because the reader treats any nonzero int as true.
        out.writeInt(if (mandatory) 1 else 0)
        out.writeString(value)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<EmailInputField> = object : Parcelable.Creator<EmailInputField> {
            override fun createFromParcel(parcel: Parcel): EmailInputField {
                return EmailInputField(
                    title = parcel.readString()!!,
                    extraTitle = parcel.readString(),
                    screens = parcel.readSerializable() as EnumSet<FormFlow>,
                    mandatory = parcel.readInt() != 0,
                    value = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<EmailInputField?> {
                return arrayOfNulls(size)
            }
        }
    }
}
