/*
 * Rebuilds EmailValidationEntryPoint constants from parcels by their name, and gives null-filled
 * arrays of them.
 */
package com.obnomex.component.account.domain.emailvalidation

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads back the constant name that EmailValidationEntryPoint.writeToParcel writes.
 */
class EntryPointCreator : Parcelable.Creator<EmailValidationEntryPoint> {
    /**
     * A null string fails the !!, and a name with no matching constant makes valueOf throw
     * IllegalArgumentException.
     */
    override fun createFromParcel(parcel: Parcel) = EmailValidationEntryPoint.valueOf(parcel.readString()!!)

    override fun newArray(size: Int) = arrayOfNulls<EmailValidationEntryPoint>(size)
}
