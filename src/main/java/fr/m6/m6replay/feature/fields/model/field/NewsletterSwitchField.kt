/*
 * Holds a boolean form switch bound to a path and given a default value. It is read from JSON by
 * its generated Moshi adapter and passed between components as a Parcelable. The constructor
 * parameters back the overridden members. Validation falls back to defaultValue when no input is
 * given. writeToParcel and CREATOR must keep the same field order.
 */
package fr.m6.m6replay.feature.fields.model.field

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import fr.m6.m6replay.feature.fields.model.FormFlow
import fr.m6.m6replay.feature.fields.model.ValueField
import java.util.EnumSet

@JsonClass(generateAdapter = true)
class NewsletterSwitchField(
    title: String,
    extraTitle: String?,
    screens: EnumSet<FormFlow>,
    mandatory: Boolean,
    errorMessage: String?,
    value: Boolean? = null,
    val path: String,
    val defaultValue: Boolean
) : ValueField<Boolean>() {

    override val title = title

    @JvmField
    val extraTitle = extraTitle

    override val screens = screens

    override val errorMessage = errorMessage

    @JvmField
    val mandatory = mandatory

    override var value = value

    override val valueClass: Class<Boolean> = Boolean::class.java

    override val isMandatory get() = mandatory

    /**
     * Parsed as !mandatory || (input ?: defaultValue), so an optional switch is always valid and a
     * mandatory one needs true; with mandatory true, input null and defaultValue false, the result
     * is false.
     */
    override fun isValid(input: Boolean?) = !mandatory || input ?: defaultValue

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(extraTitle)
        out.writeSerializable(screens)
        out.writeInt(if (mandatory) 1 else 0)
        out.writeString(errorMessage)
        // A presence flag comes before the nullable value so CREATOR can tell null from false:
        // null writes only 0, while true writes 1 then 1.
        out.writeInt(if (value == null) 0 else 1)
        if (value != null) {
            out.writeInt(if (value!!) 1 else 0)
        }
        out.writeString(path)
        out.writeInt(if (defaultValue) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsletterSwitchField?> =
            object : Parcelable.Creator<NewsletterSwitchField?> {
                override fun createFromParcel(`in`: Parcel): NewsletterSwitchField {
                    // Kotlin evaluates these arguments left to right, so each read lines up with
                    // the matching write in writeToParcel.
                    return NewsletterSwitchField(
                        `in`.readString()!!,
                        `in`.readString(),
                        `in`.readSerializable() as EnumSet<FormFlow>,
                        `in`.readInt() != 0,
                        `in`.readString(),
                        if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                        `in`.readString()!!,
                        `in`.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<NewsletterSwitchField?> {
                    return arrayOfNulls<NewsletterSwitchField>(size)
                }
            }
    }
}
