/*
 * Describes a mandatory confirmation checkbox shown only in the registration flow. Its validity
 * depends on its Boolean value or, when that is null, on defaultValue, and it can be written to
 * and rebuilt from an Android Parcel.
 */
package fr.m6.m6replay.feature.fields.model.field

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import fr.m6.m6replay.feature.fields.model.FormFlow
import fr.m6.m6replay.feature.fields.model.ValueField

import java.util.EnumSet

@JsonClass(generateAdapter = true)
internal class ConfirmationCheckboxField(override val title: String,
    val extraTitle: String?,
    override val errorMessage: String?,
    override var value: Boolean? = null,
    val defaultValue: Boolean) : ValueField<Boolean>() {

    override val valueClass: Class<Boolean> = Boolean::class.java

    override val screens: EnumSet<FormFlow> = EnumSet.of(FormFlow.REGISTRATION)

    override val isMandatory: Boolean = true

    /**
     * For example, value true is valid, value false is invalid, and with value null the result
     * equals defaultValue.
     */
    override fun isValid(value: Boolean?): Boolean {
        // An unset value falls back to defaultValue.
        return value ?: defaultValue
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(extraTitle)
        dest.writeString(errorMessage)
        // value is written as a presence flag, 0 for null and 1 otherwise, followed by 0 or 1 only
        // when present; createFromParcel reads the same sequence, so field order must stay
        // identical in both methods.
        value.let {
            dest.writeInt(if (it == null) 0 else 1)
            if (it != null) {
                dest.writeInt(if (it) 1 else 0)
            }
        }
        dest.writeInt(if (defaultValue) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConfirmationCheckboxField> {
            override fun createFromParcel(source: Parcel): ConfirmationCheckboxField {
                // Reads the fields in the order writeToParcel wrote them; a null title fails at
                // the !! operator.
                return ConfirmationCheckboxField(
                    title = source.readString()!!,
                    extraTitle = source.readString(),
                    errorMessage = source.readString(),
                    value = if (source.readInt() == 0) null else source.readInt() != 0,
                    defaultValue = source.readInt() != 0)
            }

            override fun newArray(size: Int): Array<ConfirmationCheckboxField?> {
                return arrayOfNulls(size)
            }
        }
    }
}
