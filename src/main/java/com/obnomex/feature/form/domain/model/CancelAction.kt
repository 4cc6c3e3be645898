/*
 * Models cancelling as a sealed form action with a single object case. Cancel writes one
 * placeholder int, and its creator consumes that int and returns the same object, so unparcelling
 * never creates a new instance.
 */
package com.obnomex.feature.form.domain.model

import android.os.Parcel
import android.os.Parcelable

sealed class CancelAction : Parcelable, FormAction {
    object Cancel : CancelAction() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        private class CancelCreator : Parcelable.Creator<Cancel> {
            override fun newArray(size: Int) = arrayOfNulls<Cancel>(size)

            override fun createFromParcel(source: Parcel): Cancel? {
                source.readInt()
                return Cancel
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Cancel> = CancelCreator()
    }
}
