/*
 * Models moving forward and back through form steps as a sealed action type with two object cases,
 * NextStep and PreviousStep. Each case writes one placeholder int, and its creator reads that int
 * and returns the object itself. Because objects are restored rather than rebuilt, callers can
 * compare the results by identity.
 */
package com.obnomex.feature.form.domain.model

import android.os.Parcel
import android.os.Parcelable

sealed class InternalNavigationAction : Parcelable, FormAction {
    object NextStep : InternalNavigationAction() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        private class NextStepCreator : Parcelable.Creator<NextStep> {
            override fun newArray(size: Int) = arrayOfNulls<NextStep>(size)

            /**
             * Consumes the marker int so the parcel position matches what writeToParcel wrote.
             */
            override fun createFromParcel(source: Parcel): NextStep? {
                source.readInt()
                return NextStep
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<NextStep> = NextStepCreator()
    }

    object PreviousStep : InternalNavigationAction() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        private class PreviousStepCreator : Parcelable.Creator<PreviousStep> {
            override fun newArray(size: Int) = arrayOfNulls<PreviousStep>(size)

            override fun createFromParcel(source: Parcel): PreviousStep? {
                source.readInt()
                return PreviousStep
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PreviousStep> = PreviousStepCreator()
    }
}
