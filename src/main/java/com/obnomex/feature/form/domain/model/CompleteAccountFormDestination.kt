/*
 * Defines the complete-account flow's destinations as a sealed type with one object case,
 * CompleteAccountNextStep. That case writes a single placeholder int, and its creator reads that
 * int and returns the same object, so equality checks hold after unparcelling.
 */
package com.obnomex.feature.form.domain.model

import android.os.Parcel
import android.os.Parcelable

sealed class CompleteAccountFormDestination : FormDestination {
    object CompleteAccountNextStep : CompleteAccountFormDestination() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        private class CompleteAccountNextStepCreator : Parcelable.Creator<CompleteAccountNextStep> {
            override fun newArray(size: Int) = arrayOfNulls<CompleteAccountNextStep>(size)

            override fun createFromParcel(source: Parcel): CompleteAccountNextStep? {
                source.readInt()
                return CompleteAccountNextStep
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CompleteAccountNextStep> = CompleteAccountNextStepCreator()
    }
}
