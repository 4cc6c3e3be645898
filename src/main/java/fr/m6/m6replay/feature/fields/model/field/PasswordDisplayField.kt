/*
 * Describes a password display item in a form, with a title, an optional extra title and the form
 * flows it appears on, and no value of its own. Moshi builds it from JSON through its generated
 * adapter, and it is passed between components as a Parcelable.
 */
package fr.m6.m6replay.feature.fields.model.field

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import fr.m6.m6replay.feature.fields.model.Field
import fr.m6.m6replay.feature.fields.model.FormFlow
import java.util.EnumSet

@JsonClass(generateAdapter = true)
class PasswordDisplayField(
    title: String,
    extraTitle: String?,
    screens: EnumSet<FormFlow>
) : Field() {
    override val title = title

    @JvmField
    val extraTitle = extraTitle

    override val screens = screens

    override fun describeContents() = 0

    /**
     * The write order title, extraTitle, screens must match the reads in CREATOR; title is
     * non-null, so CREATOR asserts it with !!.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(extraTitle)
        out.writeSerializable(screens)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PasswordDisplayField?> =
            object : Parcelable.Creator<PasswordDisplayField?> {
                override fun createFromParcel(`in`: Parcel): PasswordDisplayField {
                    return PasswordDisplayField(
                        `in`.readString()!!,
                        `in`.readString(),
                        `in`.readSerializable() as EnumSet<FormFlow>
                    )
                }

                override fun newArray(size: Int): Array<PasswordDisplayField?> {
                    return arrayOfNulls<PasswordDisplayField>(size)
                }
            }
    }
}
