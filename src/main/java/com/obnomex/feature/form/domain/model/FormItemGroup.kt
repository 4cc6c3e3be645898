/*
 * Represents a form item made of other form items plus a layout orientation, and lets it travel
 * both as JSON through its generated adapter and through an Android Parcel. writeToParcel and
 * CREATOR must agree on one layout: the item count, then each item, then the orientation name.
 */
package com.obnomex.feature.form.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.obnomex.feature.form.domain.model.FormItemGroupOrientation

@JsonClass(generateAdapter = true)
class FormItemGroup(
    val formItems: List<FormItem>,
    val formItemGroupOrientation: FormItemGroupOrientation
) : FormItem {
    /**
     * A group without a header item has an empty title, as in item.FormItemGroup.
     */
    override val title: String
        get() = ""


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormItemGroup> = object : Parcelable.Creator<FormItemGroup> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): FormItemGroup {
                val size = parcel.readInt()
                val formItems = MutableList(size) { parcel.readParcelable<FormItem>(FormItemGroup::class.java.classLoader) }

                // valueOf throws for a name that matches no orientation constant, and a null
                // string fails the !! check.
                val orientation = FormItemGroupOrientation.valueOf(parcel.readString()!!)

                return FormItemGroup(formItems as List<FormItem>, orientation)
            }

            override fun newArray(size: Int): Array<FormItemGroup?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(formItems.size)
            formItems.forEach {
                writeParcelable(it, flags)
            }
            writeString(formItemGroupOrientation.name)
        }
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FormItemGroup) return false

        return formItems == other.formItems &&
            formItemGroupOrientation == other.formItemGroupOrientation
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, so equal groups share a hash.
        return formItems.hashCode() * 31 + formItemGroupOrientation.hashCode()
    }

    override fun toString(): String {
        return "FormItemGroup(formItems=$formItems, formItemGroupOrientation=$formItemGroupOrientation)"
    }
}
