/*
 * Defines a text block field with a title, an optional extra title and the screens that show it,
 * parcelled as three values in order.
 */
package fr.m6.m6replay.feature.fields.model.field

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import fr.m6.m6replay.feature.fields.model.Field
import fr.m6.m6replay.feature.fields.model.FormFlow
import java.util.EnumSet

@JsonClass(generateAdapter = true)
class TextBlockField(
        override val title: String,
        val extraTitle: String?,
        override val screens: EnumSet<FormFlow>
) : Field() {

    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads these three in the same order; screens travels as a Serializable.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(extraTitle)
        out.writeSerializable(screens)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextBlockField> = object : Parcelable.Creator<TextBlockField> {
            override fun createFromParcel(parcel: Parcel): TextBlockField = TextBlockField(parcel.readString(), parcel.readString(), parcel.readSerializable() as EnumSet<FormFlow>)

            override fun newArray(size: Int): Array<TextBlockField?> = arrayOfNulls(size)
        }
    }
}
