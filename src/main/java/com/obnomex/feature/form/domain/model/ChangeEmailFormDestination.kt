/*
 * Models the change-email flow's destinations as a sealed type with a single object case,
 * VerifyEmail. It parcels as one placeholder int and is restored as the same object.
 */
package com.obnomex.feature.form.domain.model

import android.os.Parcel
import android.os.Parcelable

sealed class ChangeEmailFormDestination : FormDestination {
    object VerifyEmail : ChangeEmailFormDestination() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        private class VerifyEmailCreator : Parcelable.Creator<VerifyEmail> {
            override fun newArray(size: Int) = arrayOfNulls<VerifyEmail>(size)

            override fun createFromParcel(source: Parcel): VerifyEmail? {
                // The marker is read only to keep the parcel position in step with what was
                // written.
                source.readInt()
                return VerifyEmail
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<VerifyEmail> = VerifyEmailCreator()
    }
}
