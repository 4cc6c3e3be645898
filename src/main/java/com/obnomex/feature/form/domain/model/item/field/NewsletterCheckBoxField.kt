/*
 * A newsletter checkbox field model whose JSON form comes from a generated Moshi adapter and whose
 * parcel form is written by hand. writeToParcel and CREATOR must keep the same field order,
 * including the presence flag for the nullable value. Validation passes when the field is not
 * mandatory; otherwise it needs the new value, or the default if that value is null, to be true.
 * For example, mandatory true, newValue null and defaultValue false fails.
 */
package com.obnomex.feature.form.domain.model.item.field

import android.os.Parcel
import android.os.Parcelable
import form.field.FormFieldValue
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsletterCheckBoxField(
    override val title: String,
    val mandatory: Boolean,
    override val errorMessage: String?,
    override var value: Boolean? = null,
    override val defaultValue: Boolean,
    override val invert: Boolean = false,
    override val paths: List<String>
) : NewsletterValueField(), FormFieldValue<Boolean> {

    /**
     * The cast only changes the static type to the nullable Class expected by FormFieldValue; at
     * runtime the object is still Boolean::class.java.
     */
    @Suppress("UNCHECKED_CAST")
    override val valueType = Boolean::class.java as Class<Boolean?>

    override val isMandatory: Boolean
        get() = mandatory

    /**
     * Reports defaultValue and ignores both the current value and invert.
     */
    override fun isChecked() = defaultValue

    /**
     * Example: mandatory true with newValue false fails even when defaultValue is true, because
     * the default is used only when newValue is null.
     */
    override fun validate(newValue: Boolean?): Boolean =
        !mandatory || (newValue ?: defaultValue)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(if (mandatory) 1 else 0)
        parcel.writeString(errorMessage)
        // A nullable value is written as a presence flag followed by the value itself
        val currentValue = this.value
        if (currentValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (currentValue) 1 else 0)
        }
        parcel.writeInt(if (defaultValue) 1 else 0)
        parcel.writeInt(if (invert) 1 else 0)
        parcel.writeStringList(paths)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsletterCheckBoxField> = object : Parcelable.Creator<NewsletterCheckBoxField> {
            override fun createFromParcel(parcel: Parcel): NewsletterCheckBoxField {
                // Reads must follow the write order exactly. When the presence flag is 0, the
                // inner readInt is never evaluated, so no extra int is consumed.
                return NewsletterCheckBoxField(
                    title = parcel.readString()!!,
                    mandatory = parcel.readInt() != 0,
                    errorMessage = parcel.readString(),
                    value = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    defaultValue = parcel.readInt() != 0,
                    invert = parcel.readInt() != 0,
                    paths = parcel.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int): Array<NewsletterCheckBoxField?> {
                return arrayOfNulls(size)
            }
        }
    }
}
