/*
 * Lists the password-flow destinations as a sealed type with three object cases: ChangePassword,
 * ResetPassword and ResetPasswordConfirmation. Each case writes a single placeholder int, and its
 * own creator reads that int back and returns the object itself. This keeps identity checks and
 * when-branches on these cases valid after a round trip through a Parcel.
 */
package com.obnomex.feature.form.domain.model

import android.os.Parcel
import android.os.Parcelable

sealed class ChangePasswordFormDestination : FormDestination {
    object ChangePassword : ChangePasswordFormDestination() {
        override fun describeContents() = 0

        /**
         * Writing one int instead of nothing gives the parcel a fixed footprint of four bytes for
         * this case.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        private class ChangePasswordCreator : Parcelable.Creator<ChangePassword> {
            override fun newArray(size: Int) = arrayOfNulls<ChangePassword>(size)

            override fun createFromParcel(source: Parcel): ChangePassword? {
                // The value is discarded, but it must still be read so that later reads from the
                // same parcel start at the right position.
                source.readInt()
                return ChangePassword
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ChangePassword> = ChangePasswordCreator()
    }

    object ResetPassword : ChangePasswordFormDestination() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        private class ResetPasswordCreator : Parcelable.Creator<ResetPassword> {
            override fun newArray(size: Int) = arrayOfNulls<ResetPassword>(size)

            override fun createFromParcel(source: Parcel): ResetPassword? {
                source.readInt()
                return ResetPassword
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ResetPassword> = ResetPasswordCreator()
    }

    /**
     * Follows the same one-int parcel pattern as the two cases above, with its own CREATOR field.
     */
    object ResetPasswordConfirmation : ChangePasswordFormDestination() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        private class ResetPasswordConfirmationCreator : Parcelable.Creator<ResetPasswordConfirmation> {
            override fun newArray(size: Int) = arrayOfNulls<ResetPasswordConfirmation>(size)

            override fun createFromParcel(source: Parcel): ResetPasswordConfirmation? {
                source.readInt()
                return ResetPasswordConfirmation
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ResetPasswordConfirmation> = ResetPasswordConfirmationCreator()
    }
}
