/*
 * Defines three button styles that parcel by constant name and are restored with valueOf.
 */
package com.obnomex.feature.form.domain.model

import android.os.Parcel
import android.os.Parcelable

enum class FormButtonStyle : Parcelable {
    PRIMARY, SECONDARY, LINK;

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    private class FormButtonStyleCreator : Parcelable.Creator<FormButtonStyle> {
        override fun newArray(size: Int) = arrayOfNulls<FormButtonStyle>(size)

        // valueOf throws on an unknown name, and the non-null assertion throws if null was read.
        override fun createFromParcel(source: Parcel) = FormButtonStyle.valueOf(source.readString()!!)
    }

    companion object CREATOR : Parcelable.Creator<FormButtonStyle> by FormButtonStyleCreator()
}
