/*
 * Parcelable holder that carries a list of value fields between Android components, writing a
 * count followed by each field, and reading them back in that order.
 */
package fr.m6.m6replay.feature.fields.model

import android.os.Parcel
import android.os.Parcelable


data class ArgsFields(
val fields: List<ValueField<*>>,
) : Parcelable {

override fun describeContents(): Int = 0

override fun writeToParcel(out: Parcel, flags: Int) {
    // The count written first tells createFromParcel how many parcelables to read, so reads must
    // mirror this write order.
    out.writeInt(fields.size)
    fields.forEach { field -> out.writeParcelable(field, flags) }
}

companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ArgsFields> = object : Parcelable.Creator<ArgsFields> {
        override fun createFromParcel(parcel: Parcel): ArgsFields {
            val size = parcel.readInt()
            @Suppress("UNCHECKED_CAST")
            return ArgsFields(fields = List(size = size) {
                // Each field is rebuilt with this class's loader; the unchecked cast covers
                // readParcelable returning nullable elements.
                parcel.readParcelable<ValueField<*>>(ArgsFields::class.java.classLoader)
                } as List<ValueField<*>>
            )
        }

        override fun newArray(size: Int): Array<ArgsFields?> {
            return arrayOfNulls(size)
        }
    }
}
}
