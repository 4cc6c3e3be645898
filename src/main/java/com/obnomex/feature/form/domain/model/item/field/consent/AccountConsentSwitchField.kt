/*
 * Describes a consent switch that, unlike the checkbox variant, takes its value in the
 * constructor. As a result, JSON parsing, parceling, data-class equality and copy all carry the
 * current choice. The shown description depends on isChecked, so it changes with value. Reading
 * from a parcel must follow the write order exactly, with value encoded as a presence flag
 * followed by the boolean.
 */
package com.obnomex.feature.form.domain.model.item.field.consent

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.feature.form.domain.model.item.field.SwitchFormItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import privacy.purpose.ConsentPurpose

@JsonClass(generateAdapter = true)
data class AccountConsentSwitchField(
    override val title: String,
    val mandatory: Boolean,
    override val errorMessage: String?,
    override val defaultValue: Boolean,
    override val invert: Boolean = false,
    override val consentType: ConsentPurpose,
    override var value: Boolean? = null,
    @Json(name = "givenConsentDescription") val givenConsentDescription: String?,
    @Json(name = "refusedConsentDescription") val refusedConsentDescription: String?
) : AccountConsentField(), SwitchFormItem {

    override val isMandatory: Boolean
        get() = mandatory


    /**
     * Example: value null, defaultValue true and invert true give isChecked false, so
     * refusedConsentDescription is shown, or givenConsentDescription when the refused one is null.
     */
    override val description: String? get() = if (isChecked()) {
        // I am consenting
        givenConsentDescription
    } else {
        // I am NOT consenting
        refusedConsentDescription ?: givenConsentDescription
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(if (mandatory) 1 else 0)
        parcel.writeString(errorMessage)
        parcel.writeInt(if (defaultValue) 1 else 0)
        parcel.writeInt(if (invert) 1 else 0)
        parcel.writeString(consentType.name)
        // Two ints encode a Boolean?: 0 alone for null, or 1 followed by 1 or 0 for true or false.
        // createFromParcel reads the flag first to decide whether a second int follows.
        value.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        // The descriptions go last and are read back last, and either may be null.
        parcel.writeString(givenConsentDescription)
        parcel.writeString(refusedConsentDescription)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<AccountConsentSwitchField> {
            override fun createFromParcel(parcel: Parcel): AccountConsentSwitchField {
                // The arguments are positional in constructor order, which matches the write order
                // in writeToParcel.
                return AccountConsentSwitchField(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    ConsentPurpose.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<AccountConsentSwitchField?> {
                return arrayOfNulls(size)
            }
        }
    }
}
