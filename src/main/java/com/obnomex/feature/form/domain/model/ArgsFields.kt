/*
 * Carries a list of value fields through a Parcel. writeToParcel writes the item count and then
 * each field as a parcelable. The creator reads that count and rebuilds the same number of entries
 * in order with this class's class loader, so the read order must match the write order exactly.
 */
package com.obnomex.feature.form.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.feature.form.domain.model.item.field.ValueField
import ui.modifier.writeSizeAndIterate

data class ArgsFields(val fields: List<ValueField<*>>) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the list size and returns an iterator over the items
        val iterator = writeSizeAndIterate(fields, dest)
        // Items are written in list order, and the creator depends on that order.
        while (iterator.hasNext()) {
            dest.writeParcelable(iterator.next(), flags)
        }
    }

    private class ArgsFieldsCreator : Parcelable.Creator<ArgsFields> {
        override fun newArray(size: Int) = arrayOfNulls<ArgsFields>(size)

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): ArgsFields = ArgsFields(
            List<ValueField<*>?>(source.readInt()) {
                source.readParcelable(ArgsFields::class.java.classLoader)
            } as List<ValueField<*>>
        )
    }

    /**
     * Naming the companion CREATOR exposes the static field Android looks up; it delegates to the
     * private creator.
     */
    companion object CREATOR : Parcelable.Creator<ArgsFields> by ArgsFieldsCreator()
}
