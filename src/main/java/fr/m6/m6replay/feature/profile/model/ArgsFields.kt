/*
 * Wraps a list of form value fields so the list can be sent as one Parcelable. The list is written
 * as a count followed by each field, and the creator reads that count back to rebuild the list in
 * the same order.
 */
package fr.m6.m6replay.feature.profile.model

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.feature.form.domain.model.item.field.ValueField

data class ArgsFields(val fields: List<ValueField<*>>) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first because the creator needs it to know how many fields to read back.
        parcel.writeInt(fields.size)
        for (field in fields) {
            parcel.writeParcelable(field, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ArgsFields> {
            override fun createFromParcel(parcel: Parcel): ArgsFields {
                var size = parcel.readInt()
                val list = ArrayList<ValueField<*>?>(size)
                // Reads back one field per written entry. A count of 0 gives an empty list. A
                // negative count makes the ArrayList constructor above throw before this loop
                // runs.
                while (size != 0) {
                    // Uses the class loader of ArgsFields to find each field's concrete ValueField
                    // subclass while unparcelling.
                    list.add(parcel.readParcelable<ValueField<*>>(ArgsFields::class.java.classLoader))
                    size--
                }
                @Suppress("UNCHECKED_CAST")
                return ArgsFields(list as List<ValueField<*>>)
            }

            override fun newArray(size: Int) = arrayOfNulls<ArgsFields>(size)
        }
    }
}
