/*
 * Describes a group of form items laid out along one orientation, built from JSON by a Moshi
 * adapter and passed through a Parcel. writeToParcel writes the item count, then each item, then
 * the orientation's name. The creator reads the fields back in that same order.
 */
package com.obnomex.feature.form.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.feature.form.domain.model.item.FormItemGroup
import com.squareup.moshi.JsonClass
import form.Orientation
import ui.modifier.writeSizeAndIterate

@JsonClass(generateAdapter = true)
data class LinearFormItemGroup(
    override val items: List<FormItem>,
    val formItemGroupOrientation: Orientation
) : FormItemGroup<FormItem>, Parcelable {
    /**
     * The header is always null here and is marked transient so it is left out of the serialized
     * state.
     */
    @Transient
    override val headerItem: FormItem? = null

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the list size and returns an iterator over the items
        val iterator = writeSizeAndIterate(items, dest)
        while (iterator.hasNext()) {
            dest.writeParcelable(iterator.next(), flags)
        }
        // The orientation goes last, after every item, because the creator reads the items first.
        dest.writeString(formItemGroupOrientation.name)
    }

    private class LinearFormItemGroupCreator : Parcelable.Creator<LinearFormItemGroup> {
        override fun newArray(size: Int) = arrayOfNulls<LinearFormItemGroup>(size)

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): LinearFormItemGroup = LinearFormItemGroup(
            List<FormItem?>(source.readInt()) {
                source.readParcelable(LinearFormItemGroup::class.java.classLoader)
            } as List<FormItem>,
            Orientation.valueOf(source.readString()!!)
        )
    }

    companion object CREATOR : Parcelable.Creator<LinearFormItemGroup> by LinearFormItemGroupCreator()
}
