package fr.m6.m6replay.feature.fields.model.field

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import fr.m6.m6replay.feature.consent.common.model.ConsentDetails
import fr.m6.m6replay.feature.fields.model.FormFlow
import fr.m6.m6replay.feature.fields.model.ValueField
import java.util.EnumSet
import com.squareup.moshi.Json

/**
 * Class representing a consent field in account
 *
 * @see ValueField
 *
 * @param title title of the field
 * @param extraTitle extra title of the field, usually smaller, linked to the principal title
 * @param screens the screens in which the field is displayed
 * @param mandatory true if the field is mandatory
 * @param errorMessage error message to display when the field value is invalid
 * @param defaultValue default value of the field
 * @param invert true if the value needs to be inverted
 * @param consentType the type of consent linked to the field
 */
@JsonClass(generateAdapter = true)
class AccountConsentCheckboxField(override val title: String,
                                  val extraTitle: String?,
                                  override val screens: EnumSet<FormFlow>,
                                  val mandatory: Boolean,
                                  override val errorMessage: String?,
                                  @Json(name = "defaultValue") val defaultValue: Boolean,
                                  @Json(name = "invert") val invert: Boolean = false,
                                  @Json(name = "consentType") val consentType: ConsentDetails.Type) : ValueField<Boolean>() {

    override val valueClass: Class<Boolean> = Boolean::class.java

    override val isMandatory: Boolean
        get() = mandatory

    /**
     * value is not written to JSON, so it is null after a JSON round trip; the parcel keeps it.
     */
    @Transient
    override var value: Boolean? = null

    /**
     * Always valid, even when mandatory is true, so mandatory does not affect this check.
     */
    override fun isValid(value: Boolean?): Boolean {
        // Consent is optional
        return true
    }

    /**
     * The writes must match the reads in createFromParcel one for one; booleans go as 1/0 ints and
     * consentType by enum name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(extraTitle)
        parcel.writeSerializable(screens)
        parcel.writeInt(if (mandatory) 1 else 0)
        parcel.writeString(errorMessage)
        parcel.writeInt(if (defaultValue) 1 else 0)
        parcel.writeInt(if (invert) 1 else 0)
        parcel.writeString(consentType.name)
        parcel.writeValue(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountConsentCheckboxField> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): AccountConsentCheckboxField {
                // title and consentType are always written non-null, hence the !!; screens is read
                // back from the EnumSet that writeSerializable stored, so the unchecked cast
                // holds.
                return AccountConsentCheckboxField(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readSerializable() as EnumSet<FormFlow>,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    ConsentDetails.Type.valueOf(parcel.readString()!!))
                    .apply { value = parcel.readValue(Boolean::class.java.classLoader) as Boolean? }
            }

            override fun newArray(size: Int): Array<AccountConsentCheckboxField?> {
                return arrayOfNulls(size)
            }
        }
    }
}
