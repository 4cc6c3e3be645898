/*
 * Describes a consent checkbox in a form, built from JSON by the generated Moshi adapter and
 * passed between Android components as a Parcelable. The checked state lives in the inherited
 * value property, not in the constructor, so data-class equality and copy ignore it. The parcel
 * code carries that state separately, after the six constructor fields, and createFromParcel must
 * read the fields in exactly the order writeToParcel writes them.
 */
package com.obnomex.feature.form.domain.model.item.field.consent

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import form.field.FormFieldValue
import privacy.purpose.ConsentPurpose

@JsonClass(generateAdapter = true)
data class AccountConsentCheckboxField(
    override val title: String,
    val mandatory: Boolean,
    override val errorMessage: String?,
    override val defaultValue: Boolean,
    override val invert: Boolean = false,
    override val consentType: ConsentPurpose
) : AccountConsentField(), FormFieldValue<Boolean> {

    override val isMandatory: Boolean
        get() = mandatory


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // Booleans travel as ints, 1 for true and 0 for false, and reading treats any nonzero int
        // as true.
        parcel.writeInt(if (mandatory) 1 else 0)
        parcel.writeString(errorMessage)
        parcel.writeInt(if (defaultValue) 1 else 0)
        parcel.writeInt(if (invert) 1 else 0)
        // The enum goes by name, and on read valueOf throws if the name matches no ConsentPurpose
        // constant.
        parcel.writeString(consentType.name)
        // writeValue records a type tag along with the value, so a null value round-trips as null.
        parcel.writeValue(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<AccountConsentCheckboxField> {
            override fun createFromParcel(parcel: Parcel): AccountConsentCheckboxField {
                // value is set in apply after construction because it is not a constructor
                // parameter.
                return AccountConsentCheckboxField(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    ConsentPurpose.valueOf(parcel.readString()!!)
                ).apply { value = parcel.readValue(Boolean::class.java.classLoader) as Boolean? }
            }

            override fun newArray(size: Int): Array<AccountConsentCheckboxField?> {
                return arrayOfNulls(size)
            }
        }
    }
}
