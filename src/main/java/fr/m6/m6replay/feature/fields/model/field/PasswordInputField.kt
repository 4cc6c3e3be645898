/*
 * Holds a password entry in a form whose string value is checked by a Validator assigned after
 * construction. isValid needs that validator set first, and an empty or null input passes only
 * when the field is not mandatory. The value and form metadata round-trip through Parcel in the
 * order CREATOR reads them, but the validator does not.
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
class PasswordInputField(
        title: String,
        extraTitle: String?,
        screens: EnumSet<FormFlow>,
        mandatory: Boolean,
        errorMessage: String?,
        value: String? = null
) : ValueField<String>() {

    override val title = title

    @JvmField
    val extraTitle = extraTitle

    override val screens = screens

    override val errorMessage = errorMessage

    internal val mandatory = mandatory

    override var value = value

    /**
     * Neither a constructor parameter nor written to the Parcel, so every newly built instance,
     * including those from CREATOR, starts with null here and needs a validator assigned again.
     */
    @Transient
    var validator: Validator<String>? = null

    override val valueClass: Class<String> = String::class.java

    override val isMandatory get() = mandatory

    override fun isValid(input: String?): Boolean {
        // Throws IllegalStateException when no validator has been set, even for empty input.
        val validator = checkNotNull(validator)
        // With mandatory false, an empty string returns true without consulting the validator;
        // with mandatory true, it returns false.
        return if (input.isNullOrEmpty()) {
            !mandatory
        } else {
            validator.validate(input).isValid
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(extraTitle)
        out.writeSerializable(screens)
        out.writeInt(if (mandatory) 1 else 0)
        out.writeString(errorMessage)
        out.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PasswordInputField?> =
                object : Parcelable.Creator<PasswordInputField?> {
                    override fun createFromParcel(`in`: Parcel): PasswordInputField {
                        return PasswordInputField(
                                `in`.readString()!!,
                                `in`.readString(),
                                `in`.readSerializable() as EnumSet<FormFlow>,
                                `in`.readInt() != 0,
                                `in`.readString(),
                                `in`.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<PasswordInputField?> {
                        return arrayOfNulls<PasswordInputField>(size)
                    }
                }
    }
}
