/*
 * Models a fixed text block in a form: a title plus a TextStyle. It is passed as a Parcel through
 * CREATOR and writeToParcel, and to and from JSON through TextBlockFieldJsonAdapter.
 */
package com.obnomex.feature.form.domain.model.item.field

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import form.style.TextStyle

@JsonClass(generateAdapter = true)
data class TextBlockField(
    override val title: String,
    val style: TextStyle
) : Field() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextBlockField> =
            object : Parcelable.Creator<TextBlockField> {
                override fun createFromParcel(parcel: Parcel) = TextBlockField(
                    parcel.readString()!!,
                    TextStyle.valueOf(parcel.readString()!!)
                )
                override fun newArray(size: Int) = arrayOfNulls<TextBlockField>(size)
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * style is stored by its enum name and read back with valueOf, which throws for a name that no
     * TextStyle constant has.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(style.name)
    }
}
