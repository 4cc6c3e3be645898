/*
 * Lists where email validation can start, each with its config value string, and can be passed
 * through an Android Parcel.
 */
package com.obnomex.component.account.domain.emailvalidation

import android.os.Parcel
import android.os.Parcelable

enum class EmailValidationEntryPoint (val value: String): Parcelable {
    LOGIN("login"),
    REGISTER("register"),
    SUBSCRIPTION("premium");

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the constant's name goes into the parcel, not its value string.
        out.writeString(name)
    }

    companion object {
        @JvmField val CREATOR = EntryPointCreator()

        /** The entry point whose config value this is, or null for none. */
        fun resolve(value: String): EmailValidationEntryPoint? = values().firstOrNull { it.value == value }
    }
}
